/*
 * Collects an after-sale refund request for one order item and posts it. onCreate reads the mode
 * from the "type" extra and the item's details from the "bundle" extra, shows them, starts loading
 * refund reasons and sets up an image grid of up to four pictures. Mode 1 adds a goods-received
 * picker and mode 2 hides it. The submit click checks the amount and, in mode 1, the received
 * state, then commit either calls QiniuUploader.upload(), whose OnUploadedListener calls
 * uploadData, or calls uploadData at once. uploadData reads the values left by the pickers
 * (goodState, refundReason) and the image key list that was handed to the uploader.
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
import android.widget.LinearLayout;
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
import com.mimevo.qualitygoods.bean.CancleReasonBean;
import com.mimevo.qualitygoods.net.ApiSubscriber;
import com.mimevo.qualitygoods.net.Novate;
import com.mimevo.qualitygoods.net.ResponseEntity;
import com.mimevo.qualitygoods.net.RtHttp;
import com.mimevo.qualitygoods.net.SubscriberOnNextListener;
import com.mimevo.qualitygoods.net.UserApi;
import com.mimevo.qualitygoods.util.GlideHelper;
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
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class ExchangeHomeActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.aeh_goodpic_iv)
    ImageView aehGoodpicIv;
    @BindView(R.id.aeh_goodname_tv)
    TextView aehGoodnameTv;
    @BindView(R.id.aeh_gooddesc_tv)
    TextView aehGooddescTv;
    @BindView(R.id.aeh_goodprice_tv)
    TextView aehGoodpriceTv;
    @BindView(R.id.aeh_goodstate_tv)
    TextView aehGoodstateTv;
    @BindView(R.id.aeh_goodstate_layout)
    LinearLayout aehGoodstateLayout;
    @BindView(R.id.aeh_reason_tv)
    TextView aehReasonTv;
    @BindView(R.id.aeh_detailreason_tv)
    EditText aehDetailreasonTv;
    @BindView(R.id.aeh_atmost_tv)
    TextView aehAtmostTv;
    @BindView(R.id.aeh_refunddesc_et)
    EditText aehRefunddescEt;
    @BindView(R.id.aeh_img_rv)
    RecyclerView aehImgRv;
    @BindView(R.id.aeh_submit_tv)
    TextView aehSubmitTv;
    @BindView(R.id.aeh_refundmoney_et)
    EditText aehRefundmoneyEt;
    /**
     * Request mode from the "type" extra, 0 when absent. 1 shows the goods-state row and requires
     * a pick, 2 hides it, and the value is also sent to the server as "type".
     */
    private int type;
    private Context mcontext;
    /**
     * Both the adapter's capacity and the picker's selection limit are built from this cap.
     */
    private int maxImgCount = 4;
    /**
     * Goods-state choices, created only when type is 1 and null in every other mode.
     */
    private ArrayList<String> optionsItems;
    /**
     * Index picked in optionsItems, or -1 before any pick. It is sent as "is_received", so in mode
     * 2, where the row is hidden, it stays -1.
     */
    private int goodState = -1;
    /**
     * Order-item extras used by initView, the amount check and uploadData: "img", "name",
     * "spec_style" and "price" as strings, "oid" and "refundid" as ints.
     */
    private Bundle bundle;
    /**
     * Handed to QiniuUploader together with selectImageList, and sent by uploadData as this.list;
     * a local variable of the same name shadows it inside uploadData.
     */
    private ArrayList<String> list = new ArrayList<>();
    private QiniuUploader uploader;
    private String refund_remark;
    private double refund_price;
    /**
     * Reason beans from getReasonList, empty until that response arrives.
     */
    private ArrayList<CancleReasonBean> optionsItems2 = new ArrayList<>();
    private String refundReason = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_home);
        ButterKnife.bind(this);
        mcontext = this;
        Intent intent = getIntent();
        // A missing extra yields 0, which matches neither branch below, so the title is left unset
        // and optionsItems stays null.
        type = intent.getIntExtra("type", 0);
        CustomToolBar toolBarUtil = new CustomToolBar(mcontext, toolbar);
        toolBarUtil.setLeftBack();
        toolBarUtil.setBottomLineVisibility(View.VISIBLE);
        if (type == 2) {
            toolBarUtil.setToolbarTitle(getString(R.string.return_goodmoney));
            aehGoodstateLayout.setVisibility(View.GONE);
        } else if (type == 1) {
            toolBarUtil.setToolbarTitle(getString(R.string.return_money_only));
            optionsItems = new ArrayList<>();
            optionsItems.add("未收到");
            optionsItems.add("已收到");
        }
        // initView dereferences this bundle straight away, so the caller must supply the "bundle"
        // extra.
        bundle = getIntent().getBundleExtra("bundle");

        initView(bundle);
        getReasonList();
        // Runs after ButterKnife.bind, because it needs aehImgRv to be bound.
        initImagePicker();
    }

    /**
     * Requests the reasons with the stored user token. A null or empty result keeps any earlier
     * items, and a non-empty one replaces them.
     */
    private void getReasonList() {
        //获取退款原因列表
        Observable<ResponseEntity<List<CancleReasonBean>>> observable = new Novate.NetworkApiBuilder(mcontext).build().getRetrofit().create(UserApi.class).refundOrderReason(Sp.getSp(mcontext, "user").get("token"));
        RtHttp.with(mcontext).setObservable(observable).subscriber(new ApiSubscriber<ResponseEntity<List<CancleReasonBean>>>(new SubscriberOnNextListener<ResponseEntity<List<CancleReasonBean>>>() {
            @Override
            public void onNext(ResponseEntity<List<CancleReasonBean>> listResponseEntity) {
                List<CancleReasonBean> data = listResponseEntity.getData();
                if (data != null && data.size() > 0) {
                    optionsItems2.clear();
                    optionsItems2.addAll(data);
                }
            }
        }));
    }


    //选择图片请求码
    public static final int REQUEST_CODE_SELECT = 200;
    //预览图片请求码
    public static final int REQUEST_CODE_PREVIEW = 201;
    //添加按钮默认值
    public static final int IMAGE_ITEM_ADD = -1;
    private List<ImageItem> selectImageList;
    private ImagePickerAdapter adapter;

    /**
     * 初始化image picker
     */
    private void initImagePicker() {
        // getInstance returns one shared picker, and the limit is reset here to the full
        // maxImgCount before any pick lowers it.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        //显示拍照按钮
        imagePicker.setCrop(false);           //不允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);     //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);     //保存文件的高度。单位像素

        // The same list object goes to the uploader and the adapter; onActivityResult edits it in
        // place and then calls adapter.setImages.
        selectImageList = new ArrayList<>();
        uploader = new QiniuUploader(this, selectImageList, list, new QiniuUploader.OnUploadedListener() {
            @Override
            public void onUploaded() {
                uploadData();
            }
        });
        adapter = new ImagePickerAdapter(this, selectImageList, maxImgCount);
        adapter.setOnItemClickListener(this);

        aehImgRv.setLayoutManager(new GridLayoutManager(this, 4));
        aehImgRv.setHasFixedSize(true);
        aehImgRv.setAdapter(adapter);
    }

    private void initView(Bundle bundle) {
        GlideHelper.setDefaultImg(mcontext, bundle.getString("img"), aehGoodpicIv);
        aehGoodnameTv.setText(bundle.getString("name"));
        aehGooddescTv.setText(bundle.getString("spec_style"));
        aehGoodpriceTv.setText(bundle.getString("price"));
        // The raw price string is used with no formatting, e.g. price "99.00" shows 最多￥99.00.
        StringBuilder atmost = new StringBuilder("最多￥").append(bundle.getString("price"));
        aehAtmostTv.setText(atmost);

    }

    /**
     * Handles the three bound clicks, and only the submit branch reaches the network, through
     * commit.
     */
    @OnClick({R.id.aeh_goodstate_layout, R.id.aeh_reason_layout, R.id.aeh_submit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aeh_goodstate_layout:
                // optionsItems exists only in mode 1; in mode 2 this layout is hidden, so it
                // cannot be clicked.
                if (optionsItems.size() == 0) {
                    return;
                }
                showStatePicker();
                break;
            case R.id.aeh_reason_layout:
                // The reasons arrive from getReasonList; before that there is nothing to pick.
                if (optionsItems2.size() == 0) {
                    return;
                }
                showReasonPicker();
                break;
            case R.id.aeh_submit_tv:
                // A blank amount stops here, before any parsing.
                if (TextUtils.isEmpty(aehRefundmoneyEt.getText().toString().trim())) {
                    Toast.makeText(mcontext, "请填写退款金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Equal amounts pass and only larger ones are refused. For example, with price
                // "99.00", 99 is accepted and 99.01 is refused. A text that is no number, such as
                // ".", is refused too.
                try {
                    if (Double.parseDouble(aehRefundmoneyEt.getText().toString().trim()) > Double.parseDouble(bundle.getString("price"))) {
                        Toast.makeText(mcontext, "退款金额不能超过实付金额", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (NumberFormatException e) {
                    Toast.makeText(mcontext, "请填写正确的退款金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Mode 2 skips this check because its goods-state row is hidden.
                if (type == 1) {
                    if (goodState < 0) {
                        Toast.makeText(mcontext, "请选择货物状态", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // The refund reason is not checked, so when no reason was picked refundReason is
                // sent as an empty string.
                commit();

                break;
        }
    }

    /**
     * Builds a fresh picker on every click over the current optionsItems2; a pick sets both the
     * label and refundReason, which uploadData sends.
     */
    private void showReasonPicker() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mcontext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes the reason list loaded by getReasonList. refundReason stays
                // empty until a reason is picked.
                String tx = optionsItems2.get(options1).getReason();
                aehReasonTv.setText(tx);
                refundReason = tx;
            }
        })
                .setCancelText("取消")
                .setCancelColor(getResources().getColor(R.color.main_color))
                .setSubmitText("确定")
                .setSubmitColor(getResources().getColor(R.color.main_color))
                .setSubCalSize(18)
                .build();
        pvOptions.setPicker(optionsItems2);
        pvOptions.show();
    }

    private void showStatePicker() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mcontext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = optionsItems.get(options1);
                aehGoodstateTv.setText(tx);
                // Stores the index, not the text: picking the second entry gives 1.
                goodState = options1;
            }
        })
                .setCancelText("取消")
                .setCancelColor(getResources().getColor(R.color.main_color))
                .setSubmitText("确定")
                .setSubmitColor(getResources().getColor(R.color.main_color))
                .setSubCalSize(18)
                .build();
        pvOptions.setPicker(optionsItems);
        pvOptions.show();
    }

    /**
     * Images go first. With at least one selected, upload() runs and its listener posts the form;
     * with none, the form is posted immediately.
     */
    private void commit() {
        if (selectImageList.size() > 0) {
            uploader.upload();
        } else {
            uploadData();
        }
    }

    private void uploadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", Sp.getSp(mcontext, "user").get("token"));
        // This local list holds only the order id; the image keys travel in the field this.list,
        // passed as a separate argument.
        List<Integer> list = new ArrayList<>();
        list.add(bundle.getInt("oid"));
        map.put("is_received", goodState);
        map.put("refund_reason", refundReason);
        // Sent as the trimmed text that passed the check in onViewClicked, not as a parsed number.
        map.put("refund_price",aehRefundmoneyEt.getText().toString().trim());
        map.put("refund_remark", aehRefunddescEt.getText().toString().trim());
        map.put("type", type);
        // An absent extra defaults to -1; refund_id is added only for positive ids, so both -1 and
        // 0 are left out.
        int refundid = bundle.getInt("refundid", -1);
        if (refundid > 0) {
            map.put("refund_id", refundid);
        }
        Observable<ResponseEntity<Object>> observable = new Novate.NetworkApiBuilder(this).build().getRetrofit().create(UserApi.class).commitRefund(map, this.list, list);
        // On success a toast is shown and MyOrderActivity is started; this screen is not finished
        // here.
        RtHttp.with(this).setObservable(observable).subscriber(new ApiSubscriber<>(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                Toast.makeText(mcontext, "提交成功", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(mcontext, MyOrderActivity.class));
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
        // IMAGE_ITEM_ADD (-1) is the adapter's add tile; any other position is the index of a
        // selected image to preview.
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
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selectImageList.size());
                                Intent intent = new Intent(ExchangeHomeActivity.this, ImageGridActivity.class);
                                intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                                startActivityForResult(intent, REQUEST_CODE_SELECT);
                                break;
                            case 1:
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selectImageList.size());
                                Intent intent1 = new Intent(ExchangeHomeActivity.this, ImageGridActivity.class);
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
                // Preview receives the adapter's current images and the tapped index, and its
                // result returns through onActivityResult under REQUEST_CODE_PREVIEW.
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }

    /**
     * Holds the most recent result list and is read only inside onActivityResult.
     */
    ArrayList<ImageItem> images = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A selection result is appended to selectImageList, while a RESULT_CODE_BACK result from
        // preview replaces it, so images removed in preview disappear here too.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    selectImageList.addAll(images);
                    adapter.setImages(selectImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    selectImageList.clear();
                    selectImageList.addAll(images);
                    adapter.setImages(selectImageList);
                }
            }
        }

    }
}
