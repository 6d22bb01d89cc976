/*
 * Collects return-shipment details for one order: a carrier chosen from a list fetched at start, a
 * tracking number, a contact mobile and up to four photos, then posts them through
 * commitRefundLogistics. onCreate reads the order id from the "oid" extra, loads carriers into
 * optionsItems and sets up the image grid, and the carrier picker fills express_name and coding.
 * On submit the fields are checked in a fixed order, and commit then either starts the uploader,
 * whose onUploaded callback runs uploadData, or calls uploadData directly. selectImageList is one
 * shared instance used by the adapter, the uploader and onActivityResult.
 */
package com.mimevo.qualitygoods.aty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.base.BaseActivity;
import com.mimevo.qualitygoods.bean.LogisticsProviderBean;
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
import com.mimevo.qualitygoods.util.Utils;
import com.mimevo.qualitygoods.view.CustomToolBar;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;

public class InputLogisticsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private Context mContext;
    @BindView(R.id.ail_goodpic_iv)
    ImageView ailGoodpicIv;
    @BindView(R.id.ail_goodname_tv)
    TextView ailGoodnameTv;
    @BindView(R.id.ail_gooddesc_tv)
    TextView ailGooddescTv;
    @BindView(R.id.ail_logisticsno_et)
    EditText ailLogisticsnoEt;
    @BindView(R.id.ail_contactmobile_et)
    EditText ailContactmobileEt;
    @BindView(R.id.ail_announce_et)
    EditText ailAnnounceEt;
    @BindView(R.id.ail_img_rv)
    RecyclerView ailImgRv;
    @BindView(R.id.ail_submit_tv)
    TextView ailSubmitTv;
    /**
     * Read from the "oid" extra; stays -1 when the extra is absent and is then sent as "id"
     * unchanged.
     */
    private int orderid;
    /**
     * onItemClick treats a position equal to this value as the add tile; any other position is
     * taken as an index into the adapter's images.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Used both as the adapter's cap and to size each pick: with 1 image already selected, the
     * next picker call allows 4 - 1 = 3.
     */
    private int maxImgCount = 4;               //允许选择图片最大数
    /**
     * The two request codes let onActivityResult tell picks, which are appended, from previews,
     * which replace the whole selection.
     */
    public static final int REQUEST_CODE_SELECT = 200;
    public static final int REQUEST_CODE_PREVIEW = 201;
    /**
     * 当前选择的所有图片
     */
    private List<ImageItem> selectImageList;
    private ImagePickerAdapter adapter;
    private IPListener imagepickerlistener = new IPListener();

    class IPListener implements ImagePickerAdapter.OnRecyclerViewItemClickListener {

        @Override
        public void onItemClick(View view, int position) {
            // Tapping an existing image opens the preview with all current images and the tapped
            // index; its result comes back under REQUEST_CODE_PREVIEW.
            if (position != IMAGE_ITEM_ADD) {
                Intent intent = new Intent(mContext, ImagePreviewDelActivity.class);
                intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                startActivityForResult(intent, REQUEST_CODE_PREVIEW);
            } else {
                List<String> list = new ArrayList<>();
                list.add("拍照");
                list.add("相册");
                // The dialog's item positions follow the order of list, so position 0 is the
                // camera entry and 1 the album entry.
                showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                // 跳转到系统照相机
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selectImageList.size());
                                Intent intent = new Intent(mContext, ImageGridActivity.class);
                                intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                                startActivityForResult(intent, REQUEST_CODE_SELECT);
                                break;
                            case 1:
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selectImageList.size());
                                Intent intent1 = new Intent(mContext, ImageGridActivity.class);
                                startActivityForResult(intent1, REQUEST_CODE_SELECT);
                                break;
                        }
                    }
                }, list);
            }
        }
    }

    /**
     * Filled by getLogisticsList; it stays empty until that request succeeds, and while empty the
     * picker will not open.
     */
    private List<LogisticsProviderBean> optionsItems = new ArrayList<>();
    /**
     * Qiniu keys of the uploaded images, sent with the form. It is filled only by uploader.
     */
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Both stay null until a carrier is picked in showPicker; submit refuses to proceed while
     * either is empty.
     */
    private String express_name, coding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_logistics);
        ButterKnife.bind(this);
        mContext = this;
        CustomToolBar mCustomToolBar = new CustomToolBar(mContext, toolbar);
        mCustomToolBar.setLeftBack();
        mCustomToolBar.setToolbarTitle("填写物流");
        mCustomToolBar.setBottomLineVisibility(View.VISIBLE);
        // getLogisticsList starts the carrier request before the grid is set up; initImagePicker
        // must still run here because it creates selectImageList and the uploader that later
        // clicks rely on.
        orderid = getIntent().getIntExtra("oid", -1);
        getLogisticsList();
        initImagePicker();
    }

    private void getLogisticsList() {
        Novate novate = new Novate.NetworkApiBuilder(mContext).build();
        UserApi userApi = novate.getRetrofit().create(UserApi.class);
        // The token is read from the "user" preferences and sent with the carrier request.
        Observable<ResponseEntity<List<LogisticsProviderBean>>> observable = userApi.getLogisticsList(Sp.getSp(mContext, "user").get("token"));
        RtHttp.with(mContext)
                .setObservable(observable)
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<List<LogisticsProviderBean>>>() {
                    @Override
                    public void onNext(ResponseEntity<List<LogisticsProviderBean>> o) {
                        // Null data leaves the list empty; addAll appends, so each extra call
                        // would add the same carriers again, and only onCreate calls this.
                        if (o.getData() != null) {
                            optionsItems.addAll(o.getData());
                        }
                    }
                }));
    }

    /**
     * 显示拍照/相册选择对话框
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> list) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, list);
        // Showing is skipped while the activity is finishing, yet the dialog is still returned.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                  //显示拍照按钮
        // This starting limit is overwritten before every pick by the count-based limit set in the
        // dialog handler.
        imagePicker.setSelectLimit(4);    //选中数量限制
        selectImageList = new ArrayList<>();
        // The uploader receives the same selectImageList and list instances the activity uses; its
        // callback is the only route from commit to uploadData when images are selected.
        uploader = new QiniuUploader(this, selectImageList, list, new QiniuUploader.OnUploadedListener() {
            @Override
            public void onUploaded() {
                uploadData();
            }
        });
        // The adapter shares selectImageList, so changes made in onActivityResult are what it
        // shows after setImages.
        adapter = new ImagePickerAdapter(this, selectImageList, maxImgCount);
        adapter.setOnItemClickListener(imagepickerlistener);
        // Four columns, matching maxImgCount.
        ailImgRv.setLayoutManager(new GridLayoutManager(this, 4));
        ailImgRv.setHasFixedSize(true);
        ailImgRv.setAdapter(adapter);
    }


    @OnClick({R.id.ail_select_logisticslayout, R.id.ail_submit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ail_select_logisticslayout:
                // A tap before the carriers arrive, or when the server sent none, does nothing and
                // shows no message.
                if (optionsItems.size() > 0) {
                    showPicker();
                }
                break;
            case R.id.ail_submit_tv:
                // Checks run in order (carrier, non-empty trimmed tracking number, mobile accepted
                // by Utils.isPhone); the first failure shows its toast and nothing is sent.
                if (TextUtils.isEmpty(express_name) || TextUtils.isEmpty(coding)) {
                    Toast.makeText(mContext, "请选择物流公司", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(ailLogisticsnoEt.getText().toString().trim())) {
                    Toast.makeText(mContext, getString(R.string.pls_input_logistics_num), Toast.LENGTH_SHORT).show();
                } else if (!Utils.isPhone(ailContactmobileEt.getText().toString().trim())) {
                    Toast.makeText(mContext, getString(R.string.pls_input_valid_mobile), Toast.LENGTH_SHORT).show();
                } else {
                    commit();
                }
                break;

        }
    }

    private void commit() {
        // With images, sending waits for the uploader's callback; with none, the form goes out at
        // once with list still empty.
        if (selectImageList.size() > 0) {
            uploader.upload();
        } else {
            uploadData();
        }
    }

    /**
     * Field text is read here, when sending, not when submit was pressed. coding goes out as
     * "delivery_com" and express_name as "delivery_name".
     */
    private void uploadData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", Sp.getSp(mContext, "user").get("token"));
        map.put("id", orderid);
        map.put("delivery_com", coding);
        map.put("delivery_name", express_name);
        map.put("delivery_num", ailLogisticsnoEt.getText().toString().trim());
        map.put("user_mobile", ailContactmobileEt.getText().toString().trim());
        Novate novate = new Novate.NetworkApiBuilder(mContext).build();
        UserApi userApi = novate.getRetrofit().create(UserApi.class);
        // list travels as a separate argument rather than inside map.
        Observable<ResponseEntity<Object>> observable = userApi.commitRefundLogistics(map, list);
        RtHttp.with(mContext)
                .setObservable(observable)
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<Object>>() {
                    @Override
                    public void onNext(ResponseEntity<Object> o) {
                        // Only the success path closes the screen; the activity stays open
                        // otherwise.
                        Toast.makeText(mContext, "提交成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }));
    }


    /**
     * Assigned in initImagePicker; commit relies on that having run.
     */
    private QiniuUploader uploader;

    private void showPicker() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes optionsItems, the same list handed to the picker by setPicker
                // below.
                LogisticsProviderBean logisticsProviderBean = optionsItems.get(options1);
                express_name = logisticsProviderBean.getExpress_name();
                coding = logisticsProviderBean.getCoding();
                ailLogisticsCompanytv.setText(logisticsProviderBean.getExpress_name());
            }
        }).setCancelText("取消")
                .setCancelColor(getResources().getColor(R.color.main_color))
                .setSubmitText("确定")
                .setSubmitColor(getResources().getColor(R.color.main_color))
                .setSubCalSize(18)
                .build();
        pvOptions.setPicker(optionsItems);
        pvOptions.show();
    }

    @BindView(R.id.ail_logistics_companytv)
    TextView ailLogisticsCompanytv;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are told apart by ImagePicker's result codes, not by RESULT_OK, and then by
        // request code.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // Picks are appended to the current selection; with 2 held and 2 picked, 4 are
                    // shown.
                    selectImageList.addAll(images);
                    adapter.setImages(selectImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    // The preview may have removed images, so its list replaces the selection
                    // rather than being added to it.
                    selectImageList.clear();
                    selectImageList.addAll(images);
                    adapter.setImages(selectImageList);
                }
            }
        }
    }

    /**
     * Holds only the latest result inside onActivityResult.
     */
    ArrayList<ImageItem> images = null;
}
