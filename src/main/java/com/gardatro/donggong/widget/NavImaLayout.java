/*
 * Shows a row of page dots: the drawables and dot count come from the navattr attributes, and one
 * dot at a time carries the check image and the "check" tag. next and above move index by one
 * within 0 to count - 1, and selectByIndex swaps the images by finding the tagged dot.
 */
package com.gardatro.donggong.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gardatro.donggong.R;

public class NavImaLayout extends LinearLayout{
    private int uncheck;
    private int check;
    private int count;
    private int index=0;
    private LayoutParams params;
    public NavImaLayout(Context context,AttributeSet attrs) {
        super(context,attrs);
        parseAttr(attrs);
        initView();
    }

    private void parseAttr(AttributeSet attrs) {
        // Attributes are read by position 0, 1 and 2; a missing count stays 0 and no dots are
        // drawn.
        TypedArray ta= getResources().obtainAttributes(attrs, R.styleable.navattr);
        check=ta.getResourceId(0,0);
        uncheck=ta.getResourceId(1,0);
        count=ta.getInt(2,0);
    }

    private void initView()
    {
        params=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        // One LayoutParams object with 10 px side margins is shared by every dot.
        params.leftMargin=10;
        params.rightMargin=10;

        this.setGravity(Gravity.CENTER);
        if(count>0)
        {
            for(int i=0;i<count;i++)
            {
                Context context=this.getContext();
                ImageView iv= new ImageView(context);
                if(i==index)
                {
                    iv.setImageResource(check);
                    iv.setTag("check");
                }
                else {
                    iv.setImageResource(uncheck);
                }
                iv.setLayoutParams(params);
                this.addView(iv);
            }
        }
    }
    public void selectByIndex(int index)
    {
        // A dot tagged "check" must exist, so this needs count > 0; it does not change index,
        // which next and above update before calling it.
        ImageView check= (ImageView) this.findViewWithTag("check");
        check.setImageResource(uncheck);
        check.setTag(null);
        ImageView iv= (ImageView) this.getChildAt(index);
        iv.setImageResource(this.check);
        iv.setTag("check");
    }
    public void next()
    {
        // At the last dot next does nothing; there is no wraparound, and above likewise stops at
        // 0.
        if(index!=count-1)
        {
            index++;
            selectByIndex(index);
        }
    }
    public void above()
    {
        if(index!=0)
        {
            index--;
            selectByIndex(index);
        }
    }

    /**
     * Rebuilds the dots but keeps index, so the same position stays selected; an index past the
     * new count goes back to the first dot.
     */
    public void setCount(int count) {
        this.removeAllViews();
        this.count = count;
        if (index >= count) {
            index = 0;
        }
        initView();
    }
}
