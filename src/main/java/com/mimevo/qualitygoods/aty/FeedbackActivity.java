/*
 * Takes feedback text, optional images and a contact, and submits them. onCreate binds views, sets
 * the toolbar and calls initImagePicker, which builds the shared selectImageList, the uploader and
 * the grid adapter. Picking and previewing images start in onItemClick and return in
 * onActivityResult, which edits selectImageList. The commit click checks the text and then either
 * starts the upload, whose listener calls uploadData, or calls uploadData directly.
 */
package com.mimevo.qualitygoods.aty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.net.ApiSubscriber;
import com.mimevo.qualitygoods.net.Novate;
import com.mimevo.qualitygoods.net.ResponseEntity;
import com.mimevo.qualitygoods.net.RtHttp;
import com.mimevo.qualitygoods.net.SubscriberOnNextListener;
import com.mimevo.qualitygoods.net.UserApi;
import com.mimevo.qualitygoods.util.GlideImageLoader;
import com.mimevo.qualitygoods.util.ImagePickerAdapter;
import com.mimevo.qualitygoods.util.QiniuUploader;
import com.mimevo.qualitygoods.util.SelectDialog;
import com.mimevo.qualitygoods.util.Sp;
import com.mimevo.qualitygoods.view.CustomToolBar;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Feedback form: an opinion (required), up to four pictures and a contact. Pictures are picked and
 * uploaded to Qiniu as on the after-sale form, then their keys are posted with the text in one
 * commitFeedback call; the server's message is shown and the screen closes.
 */
public class FeedbackActivity extends AppCompatActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.feedback_et)
    EditText feedbackEt;
    @BindView(R.id.feedback_imag_rv)
    RecyclerView feedbackImagRv;
    @BindView(R.id.feedback_contact_et)
    EditText feedbackContactEt;
    @BindView(R.id.feedback_commit)
    TextView feedbackCommit;
    private Context mcontext;
    /**
     * Sets both the adapter's capacity and the picker's full selection limit.
     */
    private int maxImgCount = 4;
    /**
     * Qiniu keys of the uploaded images, in the same order as selectImageList.
     */
    private ArrayList<String> list = new ArrayList<>();
    private QiniuUploader uploader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        mcontext = this;
        CustomToolBar toolBarUtil = new CustomToolBar(this, toolbar);
        toolBarUtil.setToolbarTitle("留言反馈");
        toolBarUtil.setLeftBack();
        initImagePicker();
    }

    //选择图片请求码
    public static final int REQUEST_CODE_SELECT = 200;
    //预览图片请求码
    public static final int REQUEST_CODE_PREVIEW = 201;
    //添加按钮默认值
    public static final int IMAGE_ITEM_ADD = -1;
    private List<ImageItem> selectImageList;
    private ImagePickerAdapter adapter;

    private void initImagePicker() {
        // Only the loader, the camera, crop and the limit are set here; other settings on the
        // shared picker are left as they are.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        // Restores the full limit of four, which onItemClick lowers before each pick.
        imagePicker.setSelectLimit(maxImgCount);

        // The same list object goes to the uploader and the adapter, and onActivityResult edits it
        // in place.
        selectImageList = new ArrayList<>();
        uploader = new QiniuUploader(this, selectImageList, list, new QiniuUploader.OnUploadedListener() {
            @Override
            public void onUploaded() {
                uploadData();
            }
        });
        adapter = new ImagePickerAdapter(this, selectImageList, maxImgCount);
        adapter.setOnItemClickListener(this);

        feedbackImagRv.setLayoutManager(new GridLayoutManager(this, 4));
        feedbackImagRv.setHasFixedSize(true);
        feedbackImagRv.setAdapter(adapter);
    }

    @OnClick(R.id.feedback_commit)
    public void onViewClicked() {
        // Only the feedback text is required; an empty contact is sent as an empty string.
        if (TextUtils.isEmpty(feedbackEt.getText().toString().trim())) {
            Toast.makeText(mcontext, "请填写反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // With images attached, the form is posted only after every upload succeeds.
        if (selectImageList.size() > 0) {
            uploader.upload();
        } else {
            uploadData();
        }
    }

    private void uploadData() {
        Map<String, Object> map = new HashMap<>();
        // The token is read from Sp under "user" on every submit.
        map.put("token", Sp.getSp(mcontext, "user").get("token"));
        map.put("content", feedbackEt.getText().toString().trim());
        map.put("contact", feedbackContactEt.getText().toString().trim());
        // The image keys go beside the text map as their own argument, not inside it.
        Observable<ResponseEntity<Object>> observable = new Novate.NetworkApiBuilder(this).build().getRetrofit().create(UserApi.class).commitFeedback(map, list);
        // On success the response message is shown as a toast and the activity finishes, returning
        // to the previous screen.
        RtHttp.with(this).setObservable(observable).subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<Object>>() {
            @Override
            public void onNext(ResponseEntity<Object> entity) {
                Toast.makeText(mcontext, entity.getMsg(), Toast.LENGTH_SHORT).show();
                finish();
            }
        }));
    }

    /**
     * Shows the dialog only while the activity is not finishing, but returns it in either case.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    public void onItemClick(View view, int position) {
        // IMAGE_ITEM_ADD (-1) is the add tile; any other position is the index of an image to
        // preview.
        switch (position) {
            case IMAGE_ITEM_ADD:
                List<String> names = new ArrayList<>();
                names.add("拍照");
                names.add("相册");
                showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        switch (i) {
                            case 0: // 直接调起相机
                                // Limits this pick to the free slots: with 3 images selected, only
                                // 1 more can be chosen.
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selectImageList.size());
                                Intent intent = new Intent(FeedbackActivity.this, ImageGridActivity.class);
                                intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                                startActivityForResult(intent, REQUEST_CODE_SELECT);
                                break;
                            case 1:
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selectImageList.size());
                                Intent intent1 = new Intent(FeedbackActivity.this, ImageGridActivity.class);
                                startActivityForResult(intent1, REQUEST_CODE_SELECT);
                                break;
                            default:
                                break;
                        }
                    }
                }, names);
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                // Preview receives the current images and the tapped index, and answers under
                // REQUEST_CODE_PREVIEW.
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<ImageItem> images;
        // Any other result code leaves the selection as it is.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // Appended, so images picked earlier are kept.
                    selectImageList.addAll(images);
                    adapter.setImages(selectImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    // Preview may delete images, so its list replaces the selection.
                    selectImageList.clear();
                    selectImageList.addAll(images);
                    adapter.setImages(selectImageList);
                }
            }
        }
    }
}
