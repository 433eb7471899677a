/*
 * Splash screen that shows a full-screen background image and then redirects. On first launch it
 * saves three groups of JdBean records, and it stores a "save" string in App so that later
 * launches skip this step. After 1.5 seconds it opens MainActivity or LoginActivity, depending on
 * the stored "login" value. The delay runs on a java.util.Timer whose task posts back to the main
 * thread through handler, and onDestroy cancels the timer. The class also holds static helpers
 * that turn a file into one-line Base64 text and write Base64 text back to a file.
 */
package com.gardatro.donggong.activity;

import Decoder.BASE64Decoder;
import Decoder.BASE64Encoder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

import com.gardatro.donggong.R;
import com.gardatro.donggong.app.App;
import com.gardatro.donggong.bean.JdBean;
import com.gardatro.donggong.util.UtilImge;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends Activity {
    // 用来处理延时跳转的handler
    private Handler handler = new Handler();
    /**
     * Runs the delayed task on its own background thread; kept so onDestroy can cancel it.
     */
    private Timer timer;

    private LinearLayout ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // When the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, the activity closes at once
        // without loading the background, saving data or scheduling the redirect.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        ll = (LinearLayout) findViewById(R.id.ll_welcome);
        Bitmap bm = UtilImge.readBitMap(this, R.mipmap.welcom);
        Drawable drawable= new BitmapDrawable(bm);
        ll.setBackgroundDrawable(drawable);
        // equals is called on the stored value, so App.getString must not return null for a
        // missing key. Once "save" is stored, initData is skipped on every later launch.
        if (!App.getString("save").equals("save")){
            App.putString("save","save");
            initData();
        }
        // The redirect is scheduled on every launch that gets past the early finish, whether or
        // not initData ran.
        gotoTimer();
    }

    /**
     * Reads the file into memory and returns its Base64 text, or null when it can't be read. Line
     * breaks are removed so the result is a single line.
     */
    public static String GetImageStr(String imgFilePath) {// 将图片文件转化为字节数组字符串，并对其进行Base64编码处理
        byte[] data = null;
        // 读取图片字节数组
        try {
            InputStream in = new FileInputStream(imgFilePath);
            // The buffer length comes from available(), which for a local file stream is the
            // number of bytes left to read.
            data = new byte[in.available()];
            in.read(data);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Read failures are reported as null rather than thrown, so callers must check the
            // result.
            return null;
        }
        // 对字节数组Base64编码
        BASE64Encoder encoder = new BASE64Encoder();
        // The encoder can put line breaks in long output; removing every \r and \n gives one
        // unbroken line of Base64.
        return encoder.encode(data).replaceAll("\r|\n", "");// 返回去掉换行的Base64编码字符串
    }

    /**
     * Same as the path overload, except that it opens the given File.
     */
    public static String GetImageStr(File imgFile) {// 将图片文件转化为字节数组字符串，并对其进行Base64编码处理
        byte[] data = null;
        // 读取图片字节数组
        try {
            InputStream in = new FileInputStream(imgFile);
            data = new byte[in.available()];
            in.read(data);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // 对字节数组Base64编码
        BASE64Encoder encoder = new BASE64Encoder();
        return encoder.encode(data).replaceAll("\r|\n", "");// 返回去掉换行的Base64编码字符串
    }
    // 对字节数组字符串进行Base64解码并生成图片
    public static boolean GenerateImage(String imgStr, String imgFilePath) {
        // 图像数据为空
        if (imgStr == null) {
            return false;
        }
        BASE64Decoder decoder = new BASE64Decoder();
        try {
            // Base64解码
            byte[] bytes = decoder.decodeBuffer(imgStr);
            for (int i = 0; i < bytes.length; ++i) {

                if (bytes[i] < 0) {// 调整异常数据
                    bytes[i] += 256;
                }
            }
            // 生成图片文件
            OutputStream out = new FileOutputStream(imgFilePath);
            out.write(bytes);
            out.flush();
            out.close();
            return true;
        } catch (Exception e) {
            // Any failure, whether a malformed Base64 string or an I/O error while writing, is
            // reported as false instead of being thrown.
            return false;
        }
    }

    /**
     * 初始化数据并保存
     */
    private void initData(){
        // Saves three groups of records, tagged with types 3, 1 and 2. For example, the first
        // type-3 entry gets position 0 and the first type-1 entry gets position 4.
        List<JdBean> list3 = new ArrayList<>();
        list3.add(new JdBean(R.drawable.link_001,"拉斯特雷利长廊"));
        list3.add(new JdBean(R.drawable.link_002,"主楼梯"));
        list3.add(new JdBean(R.drawable.link_004,"入口大厅"));
        list3.add(new JdBean(R.drawable.link_008,"陆军元帅大厅"));
        // Type-3 entries take their list index as their position, so the four entries get
        // positions 0 to 3.
        for (int i = 0; i < list3.size() ;i++) {
            list3.get(i).setType(3);
            list3.get(i).setPosition(i);
            list3.get(i).save();
        }
        List<JdBean> list = new ArrayList<>();
        list.add(new JdBean(R.drawable.link_016,"彼得厅"));
        list.add(new JdBean(R.drawable.link_017,"国徽厅"));
        list.add(new JdBean(R.drawable.link_020,"卫国战争长廊"));
        list.add(new JdBean(R.drawable.link_030,"圣乔治大厅"));
        list.add(new JdBean(R.drawable.link_034,"阿波罗厅"));
        list.add(new JdBean(R.drawable.link_037,"中世纪西欧文化荟萃长廊"));
        list.add(new JdBean(R.drawable.link_040,"穿廊（冬宫-小艾尔米塔什）"));
        list.add(new JdBean(R.drawable.link_041,"厢房厅"));
        list.add(new JdBean(R.drawable.link_053,"议会阶梯厅"));
        list.add(new JdBean(R.drawable.link_057,"意大利艺术13-15世纪初"));
        list.add(new JdBean(R.drawable.link_061,"意大利艺术13-15世纪初"));
        list.add(new JdBean(R.drawable.link_064,"意大利艺术"));
        list.add(new JdBean(R.drawable.link_066,"乌釉陶瓷"));
        list.add(new JdBean(R.drawable.link_067,"安东尼奥《圣母和圣子》"));
        list.add(new JdBean(R.drawable.link_068,"意大利艺术13-15世纪初"));
        list.add(new JdBean(R.drawable.link_070,"意大利艺术13-15世纪初"));
        list.add(new JdBean(R.drawable.link_074,"达芬奇厅"));
        list.add(new JdBean(R.drawable.link_079,"厅"));
        list.add(new JdBean(R.drawable.link_081,"爱情戏"));
        list.add(new JdBean(R.drawable.link_082,"剧院阶梯"));
        list.add(new JdBean(R.drawable.link_084,"拉斐尔长廊"));
        list.add(new JdBean(R.drawable.link_087,"拉斐尔厅（乌釉陶器厅）"));
        list.add(new JdBean(R.drawable.link_089,"米开朗琪罗-卧虎藏龙的男孩"));
        list.add(new JdBean(R.drawable.link_091,"意大利小天窗厅"));
        list.add(new JdBean(R.drawable.link_099,"骑士厅"));
        list.add(new JdBean(R.drawable.link_100,"雕塑长廊"));
        list.add(new JdBean(R.drawable.link_110,"意大利大天窗厅"));
        list.add(new JdBean(R.drawable.link_112,"西班牙小天窗厅"));
        list.add(new JdBean(R.drawable.link_116,"赫尔斯特"));
        list.add(new JdBean(R.drawable.link_117,"荷兰肖像画-伦勃朗厅"));
        list.add(new JdBean(R.drawable.link_127,"议会阶梯"));
        list.add(new JdBean(R.drawable.link_131,"二十立柱大厅"));
        list.add(new JdBean(R.drawable.link_132,"珍宝室"));
        list.add(new JdBean(R.drawable.link_133,"大花瓶厅"));
        list.add(new JdBean(R.drawable.link_134,"木星大厅"));
        list.add(new JdBean(R.drawable.link_135,"狄俄尼索斯厅"));
        list.add(new JdBean(R.drawable.link_136,"古埃及厅"));
        for (int i = 0; i < list.size() ;i++) {
            list.get(i).setType(1);
            // Offset by 4, which equals the number of type-3 entries, so the 37 entries here get
            // positions 4 to 40.
            list.get(i).setPosition(i+4);
            list.get(i).save();
        }

        List<JdBean> list2 = new ArrayList<>();
        list2.add(new JdBean(R.drawable.line_001,"俄罗斯文化-罗曼诺夫家族肖像走廊"));
        list2.add(new JdBean(R.drawable.line_020,"俄罗斯文化-东方走廊"));
        list2.add(new JdBean(R.drawable.line_036,"圆厅（宫殿内饰）"));
        list2.add(new JdBean(R.drawable.line_038,"法国挂毯长廊"));
        list2.add(new JdBean(R.drawable.line_042,"俄罗斯文化-阿兰布拉"));
        list2.add(new JdBean(R.drawable.line_043,"俄罗斯文化"));
        list2.add(new JdBean(R.drawable.line_046,"俄罗斯文化"));
        list2.add(new JdBean(R.drawable.line_049,"俄罗斯文化-18世纪下半叶的文化与艺术"));
        list2.add(new JdBean(R.drawable.line_057,"俄罗斯文化"));
        list2.add(new JdBean(R.drawable.line_060,"俄罗斯文化"));
        list2.add(new JdBean(R.drawable.line_061,"俄罗斯文化"));
        list2.add(new JdBean(R.drawable.line_065,"俄罗斯文化"));
        list2.add(new JdBean(R.drawable.line_071,"走廊"));
        list2.add(new JdBean(R.drawable.line_072,"远东与中亚文化"));
        list2.add(new JdBean(R.drawable.line_074,"远东与中亚文化"));
        list2.add(new JdBean(R.drawable.line_078,"远东与中亚文化"));
        list2.add(new JdBean(R.drawable.line_085,"远东与中亚文化"));
        list2.add(new JdBean(R.drawable.line_090,"远东与中亚文化"));
        list2.add(new JdBean(R.drawable.line_092,"远东与中亚文化"));
        list2.add(new JdBean(R.drawable.line_102,"远东与中亚文化"));
        list2.add(new JdBean(R.drawable.line_107,"远东与中亚文化"));
        list2.add(new JdBean(R.drawable.line_108,"远东与中亚文化-17~18世纪的中国艺术"));
        list2.add(new JdBean(R.drawable.line_119,"远东与中亚文化-日本艺术"));
        list2.add(new JdBean(R.drawable.line_128,"穿廊"));
        list2.add(new JdBean(R.drawable.line_130,"19~20世纪的法国艺术"));
        list2.add(new JdBean(R.drawable.line_150,"19~20世纪的法国艺术-毕加索厅"));
        list2.add(new JdBean(R.drawable.line_169,"19~20世纪的法国艺术-毕加索厅"));
        list2.add(new JdBean(R.drawable.line_181,"20世纪初的法国艺术"));
        list2.add(new JdBean(R.drawable.line_196,"20世纪初的法国艺术"));
        list2.add(new JdBean(R.drawable.line_209,"19~20世纪的法国艺术-版画艺术"));
        list2.add(new JdBean(R.drawable.line_223,"19~20世纪的法国艺术-版画艺术"));
        list2.add(new JdBean(R.drawable.line_228,"19~20世纪初的法国艺术"));
        list2.add(new JdBean(R.drawable.line_232,"穿廊"));
        list2.add(new JdBean(R.drawable.line_234,"19~20世纪的法国艺术"));
        list2.add(new JdBean(R.drawable.line_245,"19~20世纪的法国艺术"));
        list2.add(new JdBean(R.drawable.line_250,"19~20世纪的法国艺术"));
        list2.add(new JdBean(R.drawable.line_254,"19~20世纪的法国艺术"));
        list2.add(new JdBean(R.drawable.line_257,"由此下一楼"));
        for (int i = 0; i < list2.size() ;i++) {
            list2.get(i).setType(2);
            // Also offset by 4, so the 38 entries get positions 4 to 41. These overlap the type-1
            // positions, and the two groups differ only by type.
            list2.get(i).setPosition(i+4);
            list2.get(i).save();
        }
    }

    /**
     * 延时跳转
     */
    private void gotoTimer() {
        timer = new Timer();
        // The task runs once, 1500 ms after scheduling.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask.run executes on the timer thread. Starting activities has to happen on
                // the main thread, so the work is posted to handler, which was created on the main
                // thread along with this activity.
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        // A stored login value of 2 leads to MainActivity; any other value leads
                        // to LoginActivity.
                        if (App.getInt("login") == 2){
                            startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                        }else {
                            startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
                        }
                        // Finishing removes the splash from the back stack, so pressing back from
                        // the next screen doesn't return to it.
                        finish();
                    }
                });
            }
        }, 1500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is still null when onCreate took the early finish path. Cancelling stops the task
        // if it hasn't run yet.
        if (timer != null) {
            timer.cancel();
        }
    }
}
