/*
 * Screen for choosing up to nine photos in a four-column grid and uploading them. Grid taps either
 * open the picker with the remaining quota or open a preview where images can be removed.
 * onActivityResult appends picker results or replaces the list with what the preview kept. Send
 * queues one upload task per selected file on the shared UploadManager, and the screen reports
 * when all tasks have ended.
 */
package com.gardatro.donggong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.gardatro.donggong.R;
import com.gardatro.donggong.adapter.ImagePickerAdapter;
import com.gardatro.donggong.base.BaseActivity;
import com.gardatro.donggong.listener.MyUploadListener;
import com.gardatro.donggong.loader.PicassoImageLoader;
import com.gardatro.donggong.util.L;
import com.gardatro.donggong.util.T;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okserver.task.ExecutorWithListener;
import com.lzy.okserver.upload.UploadManager;

import java.io.File;
import java.util.ArrayList;

public class PhotoActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener, ExecutorWithListener.OnAllTaskEndListener {

    //九宫格
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    //默认最大九张
    private int maxImgCount = 9;

    public static final int REQUEST_CODE_SELECT = 100;  //选择图片
    public static final int REQUEST_CODE_PREVIEW = 101; //查看添加的图片
    public static final int IMAGE_ITEM_ADD = -1;        //-1表示最后一个按钮
    private ArrayList<ImageItem> images; //点击选择照片后获取的图片路径移到创建的images中
    private ArrayList<ImageItem> selImageList; //已选择的图片
    private ImagePickerAdapter adapter;
    private UploadManager uploadManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        // The listener must be removed here because the upload manager comes from getInstance;
        // otherwise its executor would keep calling a finished activity.
        imageLoader=new PicassoImageLoader();
        initImagePicker();
        initWidget();
        initUploadManager();
    }

    @Override
    public void onAllTaskEnd() {
        Toast.makeText(getApplicationContext(),"所有上传任务完成",Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (uploadManager != null && uploadManager.getThreadPool() != null) {
            uploadManager.getThreadPool().getExecutor().removeOnAllTaskEndListener(this);
        }
    }

    private void initUploadManager() {
        uploadManager = UploadManager.getInstance();
        // Three uploads run at once; this screen is registered for the all-tasks-ended callback.
        uploadManager.getThreadPool().setCorePoolSize(3);
        uploadManager.getThreadPool().getExecutor().addOnAllTaskEndListener(this);
    }

    @OnClick({R.id.tv_photo_cancel, R.id.tv_photo_send})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_photo_cancel:
                finish();
                break;
            case R.id.tv_photo_send:
                T.show("墨迹安排");
                // One listener serves the whole batch and is told its size; each file is posted
                // under its own parameter name, fileKey0, fileKey1 and so on, and the task is
                // keyed by the file path.
                if (selImageList != null) {
                    MyUploadListener listener = new MyUploadListener(PhotoActivity.this, selImageList.size());
                    for (int i=0;i<selImageList.size();i++) {
                        L.d("path",selImageList.get(i).path);
                        listener.setUserTag(recyclerView.getChildAt(i));
                        PostRequest postRequest = OkGo
                                .post("https://gl.service.example/WinterService.asmx/GetCommentImge?gcti=")
                                .params("fileKey" + i, new File(selImageList.get(i).path));
                        uploadManager.addTask(selImageList.get(i).path, postRequest, listener);
                    }

                }

                break;
        }
    }

    private PicassoImageLoader imageLoader;

    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PicassoImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                        //显示拍照按钮
        imagePicker.setCrop(false);                              //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                     //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                         //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                        //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    private void initWidget() {
        // The same list object is handed to the adapter and later mutated in place, so the grid
        // and selImageList stay one list.
        selImageList = new ArrayList<>();

        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        //初始化九宫格的布局
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    //添加或者删除了图片
    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case IMAGE_ITEM_ADD:
                //判断选择数量问题
                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());

                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT);

                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                // The preview gets the adapter's current list and the tapped index; it reports
                // back with RESULT_CODE_BACK.
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);

                break;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes choose the branch: picker results are appended to the existing selection,
        // while preview results replace it, because the preview may have deleted images.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                selImageList.addAll(images);
                adapter.setImages(selImageList);
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                // Cleared before adding so images removed in the preview leave the grid and are
                // not uploaded.
                selImageList.clear();
                selImageList.addAll(images);
                adapter.setImages(selImageList);
            }
        }
    }

}
