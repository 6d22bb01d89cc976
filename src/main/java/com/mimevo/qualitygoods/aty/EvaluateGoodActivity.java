/*
 * Lets the user rate and review each item of one order, optionally attaching photos per item, then
 * posts all reviews in one request before closing. The order id comes from the launching intent,
 * and the order's child items are fetched into a list the adapter shares. A picker tap on a row
 * records that row in the shared index field and opens the image grid or the preview.
 * onActivityResult writes the returned images back into that row's image list. On submit, an
 * upload token is fetched once if none is held, every item's images are uploaded to Qiniu storage,
 * and after the last successful upload the returned keys are split back per item. Each item then
 * becomes a JSON entry, and the full array is posted with the order id.
 */
package com.mimevo.qualitygoods.aty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevo.qualitygoods.LoginActivity;
import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.adapter.GoodsEvaluateAdapter;
import com.mimevo.qualitygoods.base.BaseActivity;
import com.mimevo.qualitygoods.bean.OrderDetailBean;
import com.mimevo.qualitygoods.bean.QiniuBean;
import com.mimevo.qualitygoods.net.ApiSubscriber;
import com.mimevo.qualitygoods.net.Novate;
import com.mimevo.qualitygoods.net.ResponseEntity;
import com.mimevo.qualitygoods.net.RtHttp;
import com.mimevo.qualitygoods.net.SubscriberOnNextListener;
import com.mimevo.qualitygoods.net.UserApi;
import com.mimevo.qualitygoods.util.GlideImageLoader;
import com.mimevo.qualitygoods.util.SelectDialog;
import com.mimevo.qualitygoods.util.Sp;
import com.mimevo.qualitygoods.view.CustomItemNoMarginDecoration;
import com.mimevo.qualitygoods.view.CustomToolBar;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.qiniu.android.common.AutoZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class EvaluateGoodActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.aeg_evaluate_rv)
    RecyclerView aegEvaluateRv;
    private Context mContext;
    /**
     * Order id read from the "oid" extra; it is -1 when the extra is absent, and any value not
     * above zero finishes the activity instead of loading.
     */
    private int oid;
    /**
     * Position value that the picker listener compares against to mean the add tile; any other
     * position is treated as an index into the row's existing images.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request codes that onActivityResult pairs with ImagePicker's result codes: grid selection
     * uses this one, and preview-with-delete uses the next.
     */
    public static final int REQUEST_CODE_SELECT = 200;
    public static final int REQUEST_CODE_PREVIEW = 201;
    private ProgressBar progressBar;
    /**
     * Flat list of every item's images, gathered in item order at each submit; image i here maps
     * to slot i of keyList.
     */
    private List<ImageItem> selectImageList=new ArrayList<>();
    /**
     * Per-item photo cap; the picker's select limit is set to the remaining room, e.g. 4 minus 1
     * attached gives 3.
     */
    private int maxImgCount=4;
    private GoodsEvaluateAdapter evaluateAdapter;
    /**
     * Row of the latest picker tap; onActivityResult stores returned images into this row, so it
     * must not change while the picker or preview is open.
     */
    private int index;//刷新下标
    /**
     * Storage keys returned by the uploads, one slot per image in selectImageList order, prefilled
     * with "" so callbacks finishing in any order fill their own slot.
     */
    private ArrayList<String> keyList =new ArrayList<>();
    private int flagSize=0;
    /**
     * Counts successful uploads against flagSize; handleNetPic later resets it and reuses it as a
     * cursor into keyList.
     */
    private int picCount=0;
    /**
     * The same list instance is handed to the adapter, so adding to it and notifying is how rows
     * appear.
     */
    private List<OrderDetailBean.ChildBean> orderChildren=new ArrayList<>();
    /**
     * One JSON entry per order item; commitData runs once its length reaches the number of order
     * items.
     */
    private JSONArray commitJsonArray=new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_good);
        ButterKnife.bind(this);
        mContext = EvaluateGoodActivity.this;
        oid = getIntent().getIntExtra("oid", -1);
        CustomToolBar customToolBar = new CustomToolBar(this, toolbar);
        customToolBar.setLeftBack();
        customToolBar.setBottomLineVisibility(View.VISIBLE);
        customToolBar.setToolbarTitle(getString(R.string.evaluate));

        // Only a positive id loads the list and the order detail.
        if (oid > 0) {
            initGoodsList();
            getOrderdetail(oid);
        } else {
            finish();
        }
        initImagePicker();
    }

    private void initGoodsList() {
        // The adapter keeps this list, not a copy made here, so later additions show after
        // notifyDataSetChanged.
        evaluateAdapter = new GoodsEvaluateAdapter(orderChildren);
        aegEvaluateRv.setLayoutManager(new LinearLayoutManager(mContext));
        evaluateAdapter.bindToRecyclerView(aegEvaluateRv);
        aegEvaluateRv.setAdapter(evaluateAdapter);
        aegEvaluateRv.addItemDecoration(new CustomItemNoMarginDecoration(mContext, 10));
    }

    private void getOrderdetail(int oid) {
        String token = Sp.getSp(mContext, "user").get("token");
        Novate novate = new Novate.NetworkApiBuilder(mContext).build();
        Observable<ResponseEntity<OrderDetailBean>> observable = novate.getRetrofit().create(UserApi.class).orderDetail(token, oid);
        RtHttp.with(mContext).setObservable(observable).subscriber(new ApiSubscriber<ResponseEntity<OrderDetailBean>>(new SubscriberOnNextListener<ResponseEntity<OrderDetailBean>>() {

            @Override
            public void onNext(ResponseEntity<OrderDetailBean> entity) {
                // When the response has no data, the list stays empty and no picker listener is
                // set.
                if (entity.getData() != null) {
                    initView(entity.getData());
                }
            }
        }));
    }

    private void initView(OrderDetailBean detailBean) {
        List<OrderDetailBean.ChildBean> childBeans = detailBean.get_child();
        // The picker listener is attached only when the order has at least one child item.
        if (childBeans != null && childBeans.size() > 0) {
            orderChildren.addAll(childBeans);
            evaluateAdapter.notifyDataSetChanged();
            evaluateAdapter.setPickerListener(new GoodsEvaluateAdapter.PickerClickListener() {
                @Override
                public void listener(View view, int position, final int index) {
                    // Stores the tapped row in the field so the result handler can find it after
                    // the picker returns.
                    EvaluateGoodActivity.this.index=index;
                    if(position!=EvaluateGoodActivity.IMAGE_ITEM_ADD){
                        Intent intent = new Intent(mContext, ImagePreviewDelActivity.class);
                        // Hands the row's current images to the preview-with-delete screen; its
                        // RESULT_CODE_BACK result replaces this row's list.
                        intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>)orderChildren.get(EvaluateGoodActivity.this.index).getImageItemList());
                        intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                        intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                        startActivityForResult(intent, REQUEST_CODE_PREVIEW);
                    }else{
                        List<String> items =new ArrayList<>();
                        // Dialog entries in order: camera, then album, matching positions 0 and 1
                        // in onItemClick.
                        items.add("拍照");
                        items.add("相册");
                        showDialog(new SelectDialog.SelectDialogListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                switch (position) {
                                    case 0: // 直接调起相机
                                        // Remaining room for this row, e.g. 4 max with 3 attached
                                        // allows 1 more.
                                        ImagePicker.getInstance().setSelectLimit(maxImgCount - orderChildren.get(EvaluateGoodActivity.this.index).getImageItemList().size());
                                        Intent intent = new Intent(mContext, ImageGridActivity.class);
                                        // This extra makes the grid open the camera directly
                                        // instead of showing the gallery.
                                        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
                                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                                        break;
                                    case 1:
                                        ImagePicker.getInstance().setSelectLimit(maxImgCount - orderChildren.get(EvaluateGoodActivity.this.index).getImageItemList().size());
                                        Intent intent1 = new Intent(mContext, ImageGridActivity.class);
                                        startActivityForResult(intent1, REQUEST_CODE_SELECT);
                                        break;
                                }
                            }
                        }, items);
                    }
                }
            });
        }
    }
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        // The dialog is shown only while the activity is not finishing, but it is returned either
        // way.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        // Starting limit equals maxImgCount; each add tap overwrites it on the shared ImagePicker
        // instance.
        imagePicker.setSelectLimit(4);
    }


    @OnClick(R.id.radio_button)//提交
    public void onViewClicked() {
        progressBar = new ProgressBar(mContext);
        progressBar.setVisibility(View.VISIBLE);
        // The upload token is kept in a field after the first fetch, so later submits go straight
        // to uploading.
        if(TextUtils.isEmpty(uploadToken)){
            String token = Sp.getSp(this, "user").get("token");
            getUploadToken(token);
        }else{
            uploadPIc();
        }
    }
    //获取UploadToken
    private String uploadToken;
    /**
     * A null user token shows a login prompt and opens LoginActivity instead of requesting a
     * token.
     */
    private void getUploadToken(String token) {
        if (token != null) {
            Novate novate = new Novate.NetworkApiBuilder(this).build();
            Observable<ResponseEntity<QiniuBean>> observable = novate.getRetrofit().create(UserApi.class).getQiniu(token);
            RtHttp.with(this).setShowWaitingDialog(false).setObservable(observable).subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<QiniuBean>>() {

                @Override
                public void onNext(ResponseEntity<QiniuBean> entity) {
                    // Caches the token, then starts the uploads that this submit was waiting for.
                    uploadToken = entity.getData().getUptoken();
                    uploadPIc();
                }
            }));
        } else {
            Toast.makeText(mContext, "请登录后上传", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(mContext, LoginActivity.class));
        }
    }
    private void uploadPIc() {
        // every submit builds its entries and its image list afresh, so a retry after a failed one is
        // sent too and uploads each image once
        commitJsonArray = new JSONArray();
        selectImageList.clear();
        // AutoZone lets the Qiniu SDK pick the upload region.
        Configuration config = new Configuration.Builder().zone(AutoZone.autoZone).build();
        UploadManager uploadManager = new UploadManager(config);
        // Gathers images in item order; handleNetPic walks the items in the same order to split
        // the keys back.
        Iterator<OrderDetailBean.ChildBean> iterator = orderChildren.iterator();
        while (iterator.hasNext()){
            OrderDetailBean.ChildBean next = iterator.next();
            List<ImageItem> imageItemList = next.getImageItemList();
            selectImageList.addAll(imageItemList);
        }
        if(selectImageList.size()>0){
            keyList.clear();
            picCount=0;
            // Number of successful uploads needed before entries are built.
            flagSize=selectImageList.size();
            for (int i = 0; i < selectImageList.size(); i++) {
                ImageItem imageItem = selectImageList.get(i);
                String path = imageItem.path;
                // Reserves slot i so the completion callback for image i can set it.
                keyList.add("");
                // Final copy of the loop index for the callback, which runs later.
                final int index=i;
                // Key is the uid, then the loop index, then current millis. For example, uid 12
                // and i 0 give "120" followed by the timestamp. The index keeps keys distinct
                // within one submit.
                uploadManager.put(path, String.valueOf(Sp.getSp(mContext, "user").getInt("uid")) + i + String.valueOf(System.currentTimeMillis()), uploadToken, new UpCompletionHandler() {

                    @Override
                    public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
                        if (responseInfo.isOK()) {
                            // s is the stored key; writing it at the image's own index keeps
                            // keyList aligned with selectImageList whatever order uploads finish
                            // in.
                            keyList.set(index,s);

                            picCount++;
                            // Only the last success triggers submission; after any failed upload
                            // the count stays below flagSize, and nothing is posted until submit
                            // is tapped again.
                            if (picCount == flagSize) {
                                Log.e("评价","i:"+picCount);
                                handleNetPic();
                            }
                        } else {
                            Log.e("qiniu", "Upload Fail" + s + ",\r\n " + responseInfo + ",\r\n " + jsonObject);
                            Toast.makeText(mContext, "图片上传失败,请重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, null);
            }
        }else{
            // With no images at all, entries are built directly without a "pic" field.
            Iterator<OrderDetailBean.ChildBean> iterator1 = orderChildren.iterator();
            while (iterator1.hasNext()){
                OrderDetailBean.ChildBean next = iterator1.next();
                JSONObject jsonObject=new JSONObject();
                try {
                    jsonObject.put("id",next.getId());
                    jsonObject.put("evaluate",next.getStar());
                    jsonObject.put("content",next.getInput());
                    commitJsonArray.put(jsonObject);
                    Log.e("评价",jsonObject.toString());
                    // True only after the last item is appended, so commitData runs once.
                    if(commitJsonArray.length()==orderChildren.size()){
                        Log.e("评价-jsonarray",commitJsonArray.toString());

                        commitData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Walks items in the same order used when gathering and takes the next n keys for an item with
     * n images. For example, items with 2, 0 and 1 images and keys k0, k1, k2 get [k0, k1], no
     * pic, and [k2].
     */
    private void handleNetPic() {
        Iterator<OrderDetailBean.ChildBean> iterator = orderChildren.iterator();
        picCount=0;
        while (iterator.hasNext()){
            OrderDetailBean.ChildBean next = iterator.next();
            List<ImageItem> imageItemList = next.getImageItemList();
            ArrayList<String> strings=new ArrayList<>();
            if(imageItemList.size()>0){
                for (int i = 0; i < imageItemList.size(); i++) {
                       strings.add(keyList.get(picCount));
                    picCount++;
                }
               packageJsonObject(strings,next.getStar(),next.getInput(),next.getId());
            }else{
                packageJsonObject(null,next.getStar(),next.getInput(),next.getId());
            }


        }

    }

    /**
     * Builds one review entry; "pic" is added only when a key list is given, so items without
     * images omit it.
     */
    private void packageJsonObject(ArrayList<String> strings, int star, String input, int id) {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("id",id);
            jsonObject.put("evaluate",star);
            jsonObject.put("content",input);
            if(strings!=null){
                JSONArray jsonArray=new JSONArray();
                for (int i = 0; i < strings.size(); i++) {
                    jsonArray.put(strings.get(i));
                }
                jsonObject.put("pic",jsonArray);
            }
            commitJsonArray.put(jsonObject);
            Log.e("评价",jsonObject.toString());
            // The call for the final item reaches the item count and starts the submission.
            if(commitJsonArray.length()==orderChildren.size()){
                Log.e("评价-jsonarray",commitJsonArray.toString());

                commitData();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void commitData() {
        String token = Sp.getSp(mContext, "user").get("token");
        Novate novate = new Novate.NetworkApiBuilder(mContext).build();
        // The whole entry array is sent as one JSON string alongside the order id.
        Observable<ResponseEntity<Object>> observable = novate.getRetrofit().create(UserApi.class).orderComment(token, oid,commitJsonArray.toString());
        RtHttp.with(mContext).setObservable(observable).subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<Object>>() {
            @Override
            public void onNext(ResponseEntity<Object> entity) {
                // Runs only on a successful response; it hides the progress bar and closes the
                // screen.
                progressBar.setVisibility(View.GONE);
                finish();
            }
        }));
    }
    /**
     * Holds the list from the most recent picker or preview result.
     */
    ArrayList<ImageItem> images = null;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ImagePicker returns RESULT_CODE_ITEMS from grid selection and RESULT_CODE_BACK from the
        // preview screen.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
               List<ImageItem> imageItems= orderChildren.get(index).getImageItemList();
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // New selections are appended to the row's existing images.
                    imageItems.addAll(images);
                    evaluateAdapter.notifyDataSetChanged();
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {

                List<ImageItem> imageItems= orderChildren.get(index).getImageItemList();
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    // Replaces the row's images with the preview's list so deletions made there
                    // take effect.
                    imageItems.clear();
                    imageItems.addAll(images);
                    evaluateAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
