/*
 * Lets the user write a comment, attach up to nine photos and send them together in one upload.
 * Photos arrive through the launching intent and through the picker and preview screens, which
 * keep selImageList (shown in the grid) and images (what gets sent) in step. Pressing send runs
 * luban(). It compresses each photo, encodes it with UtilCompress.GetImageStr, joins the strings
 * with commas and queues one POST on the shared UploadManager. When that manager's executor runs
 * out of tasks, onAllTaskEnd opens AllCommentActivity with the same name and closes this screen.
 */
package com.gardatro.donggong.app;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gardatro.donggong.R;
import com.gardatro.donggong.activity.AllCommentActivity;
import com.gardatro.donggong.adapter.ImagePickerAdapter;
import com.gardatro.donggong.base.BaseActivity;
import com.gardatro.donggong.listener.MyUploadListener;
import com.gardatro.donggong.loader.PicassoImageLoader;
import com.gardatro.donggong.util.CreateFileUtil;
import com.gardatro.donggong.util.L;
import com.gardatro.donggong.util.T;
import com.gardatro.donggong.util.UtilCompress;
import com.gardatro.donggong.util.UtilHtml;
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

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CommentActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener, ExecutorWithListener.OnAllTaskEndListener {
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private ImagePickerAdapter adapter;
    /**
     * Cap on photos across all picks; onItemClick subtracts the current count from it for each new
     * pick.
     */
    private int maxImgCount = 9;
    /**
     * Photos that luban() sends; onActivityResult keeps it matching selImageList after every pick
     * or preview.
     */
    private ArrayList<ImageItem> images;
    private ArrayList<ImageItem> selImageList;
    private PicassoImageLoader imageLoader;
    @Bind(R.id.et_photo_content)
    EditText et;
    @Bind(R.id.tv_photo_send)
    TextView tvSend;
    private ProgressDialog dialog;
    private String name;
    /**
     * End index of the most recent text edit (start + count), not the live cursor; the key
     * listener compares it with the prefix length.
     */
    private int num;
    private UploadManager uploadManager;

    /**
     * Number of photos compressed so far in the current send round; luban() resets it to 0 before
     * launching any compression.
     */
    int sum = 0;
    /**
     * Created with the activity on the main thread, so runnables posted to it from sendPic's
     * worker thread run on the main thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        dialog = new ProgressDialog(this);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置进度条的形式为圆形转动的进度条
        dialog.setIndeterminate(false);// 设置进度条是否为不明确
        dialog.setCancelable(false);// 设置进度条是否可以按退回键取消
        dialog.setMessage("正在上传中...");
        imageLoader = new PicassoImageLoader();
        initImagePicker();
        initWidget();
        initUploadManager();
        // When a name is given, the text starts with the UtilHtml.getComment prefix, which is
        // taken to be name.length()+2 chars long. The cursor is placed after it, and the upload
        // strips it while the text still starts with it.
        name = getIntent().getStringExtra("name");
        if (name != null) {
            et.setText(UtilHtml.getComment(name, ""));
            et.setSelection(name.length() + 2);
        }
        et.setMaxEms(500);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Example: typing one character at index 6 gives start 6 and count 1, so num
                // becomes 7.
                num = start + count;
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        et.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //判断是退格键并且不为空
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // With a 3-character name the prefix is taken as 5 characters, so a backspace
                    // while the last edit ended at index 5 or earlier is swallowed and the prefix
                    // stays intact.
                    if (name != null && num <= name.length() + 2) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // UploadManager.getInstance() returns a shared manager, so the listener is removed here;
        // otherwise the next batch of tasks to end would still call onAllTaskEnd on this finished
        // activity.
        if (uploadManager != null && uploadManager.getThreadPool() != null) {
            uploadManager.getThreadPool().getExecutor().removeOnAllTaskEndListener(CommentActivity.this);
        }
    }

    private void initUploadManager() {
        uploadManager = UploadManager.getInstance();
        uploadManager.getThreadPool().setCorePoolSize(3);
        uploadManager.getThreadPool().getExecutor().addOnAllTaskEndListener(CommentActivity.this);
    }

    @Override
    public void onAllTaskEnd() {
        // Runs when the shared executor has no tasks left, which after a send means the comment's
        // POST has ended; name is passed on as it is, possibly null.
        Intent intent = new Intent(mContext, AllCommentActivity.class);
        intent.putExtra("name", name);
        startActivity(intent);
        finish();

    }

    @OnClick({R.id.tv_photo_cancel, R.id.tv_photo_send})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_photo_cancel:
                finish();
                break;
            // Send goes through luban(), which compresses before encoding; sendPic() instead
            // encodes the original files.
            case R.id.tv_photo_send:
                luban();
                break;
        }
    }

    public void luban() {

        // The stored user string must hold at least two comma-separated fields: index 0 is sent as
        // userid and index 1 as username.
        final String[] user = App.getString("user").split(",");
        for (String u : user) {
            L.d("user", u);
        }
        // Shared by every compress callback of this round; it ends up holding all encoded photos
        // joined by commas.
        final StringBuffer sb = new StringBuffer();
        if (images != null && images.size() > 0) {
            sum = 0;
            dialog.show();
            // The listener is given the photo count, and its ok() callback re-enables send and
            // hides the dialog.
            final MyUploadListener listener = new MyUploadListener(mContext, images.size());
            listener.setRefreshListner(new MyUploadListener.RefreshListner() {
                @Override
                public void ok() {
                    tvSend.setEnabled(true);
                    dialog.dismiss();

                }
            });
            // One Luban job is launched per photo; nothing is posted until the callbacks have
            // counted every photo.
            for (int i = 0; i < images.size(); ++i) {

                Luban.get(this)
                        .putGear(Luban.THIRD_GEAR)
                        .load(new File(images.get(i).path))
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {

                                L.d(CommentActivity.this, file.getAbsolutePath());
                                sum++;
                                // The comma goes after every string except the one that brings sum
                                // to images.size(), so strings follow finish order: three photos
                                // finishing as a, b, c give "a,b,c".
                                if (sum != images.size()) {
                                    sb.append(UtilCompress.GetImageStr(file))
                                            .append(",");
                                } else {
                                    sb.append(UtilCompress.GetImageStr(file));
                                }
                                // The post is built only once every image has compressed. onError
                                // ends the round, so one failure keeps sum below images.size() and
                                // nothing is sent.
                                if (sum == images.size()) {
                                    CreateFileUtil.createFile("luban", sb.toString());
                                    // A null name is sent as an empty title.
                                    String title = name;
                                    if (name == null) {
                                        title = "";
                                    }
                                    String introduce = "";
                                    if (et.getText().toString() != null) {
                                        if (name != null) {
                                            // Removes the name prefix, leaving only the typed
                                            // text; a prefix the user edited away stays as typed.
                                            String prefix = UtilHtml.getComment(name, "").toString();
                                            introduce = et.getText().toString();
                                            if (introduce.startsWith(prefix)) {
                                                introduce = introduce.substring(prefix.length());
                                            }
                                        } else {
                                            introduce = et.getText().toString();
                                        }
                                    }
                                    listener.setUserTag("hualong");
                                    PostRequest postRequest = OkGo.post("https://service.example/WinterService.asmx/GetCommentImge")
                                            .params("appid", 1)
                                            .params("userid", user[0])
                                            .params("username", user[1])
                                            .params("title", title)
                                            .params("introduce", introduce)
                                            .params("gcti", sb.toString());
                                    // The task is queued under the same tag set on the listener;
                                    // onAllTaskEnd fires once the executor has no tasks left.
                                    uploadManager.addTask("hualong", postRequest, listener);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Hides the dialog and re-enables send so the user can retry; the
                                // next luban() call resets sum to 0.
                                T.show("图片压缩失败");
                                tvSend.setEnabled(true);
                                dialog.dismiss();
                            }
                        }).launch();
            }
        } else {
            // With no photos, nothing is compressed or sent and the button is re-enabled at once.
            T.show("请添加图片");
            tvSend.setEnabled(true);
        }
    }


    /**
     * Alternative send path that encodes the original files by path without compressing them, on a
     * new thread, then builds and queues the same POST as luban().
     */
    public void sendPic() {
        // Send stays disabled until the listener's ok() or the empty-list branch turns it back on.
        tvSend.setEnabled(false);
        dialog.show();
        final String[] user = App.getString("user").split(",");
        for (String u : user) {
            L.d("user", u);
        }
        final StringBuffer sb = new StringBuffer();
        if (images != null && images.size() > 0) {
            final MyUploadListener listener = new MyUploadListener(mContext, images.size());
            // Encoding runs off the main thread, and the whole string is built in list order
            // before the request is made, so here the comma placement follows index order.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    listener.setRefreshListner(new MyUploadListener.RefreshListner() {
                        @Override
                        public void ok() {
                            tvSend.setEnabled(true);
                            dialog.dismiss();

                        }
                    });
                    long startTime = System.currentTimeMillis();
                    for (int i = 0; i < images.size(); i++) {
                        if (i != images.size() - 1) {
                            sb.append(UtilCompress.GetImageStr(images.get(i).path))
                                    .append(",");
                        } else {
                            sb.append(UtilCompress.GetImageStr(images.get(i).path));
                        }
                        L.d("path", images.get(i).path);
                    }
                    L.d(mContext, (System.currentTimeMillis() - startTime) + "s");
                    // Reading et and queuing the task are posted back through handler so they run
                    // on the main thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            String title = name;
                            if (name == null) {
                                title = "";
                            }
                            String introduce = "";
                            if (et.getText().toString() != null) {
                                if (name != null) {
                                    String prefix = UtilHtml.getComment(name, "").toString();
                                    introduce = et.getText().toString();
                                    if (introduce.startsWith(prefix)) {
                                        introduce = introduce.substring(prefix.length());
                                    }
                                } else {
                                    introduce = et.getText().toString();
                                }
                            }
                            listener.setUserTag("hualong");
                            PostRequest postRequest = OkGo.post("https://service.example/WinterService.asmx/GetCommentImge")
                                    .params("appid", 1)
                                    .params("userid", user[0])
                                    .params("username", user[1])
                                    .params("title", title)
                                    .params("introduce", introduce)
                                    .params("gcti", sb.toString());
                            uploadManager.addTask("hualong", postRequest, listener);
                        }
                    });


                }
            }).start();
        } else {
            T.show("请添加图片");
            tvSend.setEnabled(true);
        }
    }

    private void initImagePicker() {
        // ImagePicker is a shared singleton, so these settings hold for every picker opened later;
        // onItemClick changes only the select limit.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(imageLoader);   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //是否允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素

    }

    private void initWidget() {
        selImageList = new ArrayList<>();
        // Photos chosen before this screen opened; when absent, images stays null and the grid
        // starts empty until a pick returns.
        images = (ArrayList<ImageItem>) getIntent().getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
        if (images != null)
            selImageList.addAll(images);
        // The adapter shows selImageList, not images, so the two lists are kept separately and
        // synced in onActivityResult.
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        // A position of IMAGE_ITEM_ADD opens the picker with the remaining allowance, for example
        // 9 - 4 = 5 when four photos are shown; any other position opens the preview at that
        // photo.
        switch (position) {
            case IMAGE_ITEM_ADD:
                //打开选择,本次允许选择的数量
                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                // The preview receives the adapter's current list and may delete from it; its
                // result comes back through onActivityResult.
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                // New picks are appended to the selection, then images becomes a copy of the whole
                // list so a send uploads every photo: 2 shown plus 3 picked gives 5 in both lists.
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                selImageList.addAll(images);
                images = new ArrayList<>(selImageList);
                adapter.setImages(selImageList);
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览中删除了图片
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                // The preview's returned list replaces the selection; images takes that list
                // itself and selImageList takes a copy of its contents.
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                selImageList.clear();
                selImageList.addAll(images);
                adapter.setImages(selImageList);
            }
        }
    }
}
