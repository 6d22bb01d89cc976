/*
 * Shows one product's detail screen, keyed by the "gid" intent extra. It loads the product, fills
 * the banner, prices, first comment, brand block, related-goods grid, attribute list and HTML
 * description, and fades in the title bar as the page scrolls. A comment panel slides in over the
 * main layout and pages two comment lists (all, and with pictures) into one RecyclerView through
 * two adapters. Add to cart and buy now both fetch the specifications, collect one chosen value
 * per specification in skuMap, look up that SKU's price and stock, then post the order. Sharing
 * fetches a link, then hands it to WeChat through wxpicHandler or to QQ and Qzone, whose results
 * come back through onActivityResult.
 */
package com.mimevo.qualitygoods.aty;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevo.qualitygoods.LoginActivity;
import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.adapter.CommentAdapter;
import com.mimevo.qualitygoods.adapter.GoodAttrAdapter;
import com.mimevo.qualitygoods.adapter.GoodBrandImgAdapter;
import com.mimevo.qualitygoods.adapter.GoodSkuAdapter;
import com.mimevo.qualitygoods.adapter.GoodSkuTestAdapter;
import com.mimevo.qualitygoods.adapter.ShareItemAdapter;
import com.mimevo.qualitygoods.base.BaseImageStatusActivity;
import com.mimevo.qualitygoods.bean.BuyResultBean;
import com.mimevo.qualitygoods.bean.GoodCommentBean;
import com.mimevo.qualitygoods.bean.GoodDetailBean;
import com.mimevo.qualitygoods.bean.SKUBean;
import com.mimevo.qualitygoods.bean.ShareBean;
import com.mimevo.qualitygoods.bean.ShareGoodBean;
import com.mimevo.qualitygoods.bean.SkuDetailBean;
import com.mimevo.qualitygoods.bean.TempGoodsBean;
import com.mimevo.qualitygoods.callback.EmptyCallback;
import com.mimevo.qualitygoods.callback.ErrorCallback;
import com.mimevo.qualitygoods.callback.LoadingCallback;
import com.mimevo.qualitygoods.callback.SoldoutCallback;
import com.mimevo.qualitygoods.callback.TimeoutCallback;
import com.mimevo.qualitygoods.net.ApiSubscriber;
import com.mimevo.qualitygoods.net.Novate;
import com.mimevo.qualitygoods.net.ResponseEntity;
import com.mimevo.qualitygoods.net.RtHttp;
import com.mimevo.qualitygoods.net.SubscriberOnNextListener;
import com.mimevo.qualitygoods.net.UserApi;
import com.mimevo.qualitygoods.util.BannerGlideLoader;
import com.mimevo.qualitygoods.util.GlideHelper;
import com.mimevo.qualitygoods.util.MQGlideImageLoader4;
import com.mimevo.qualitygoods.util.Sp;
import com.mimevo.qualitygoods.view.GoodDetailScrollview;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.meiqia.meiqiasdk.imageloader.MQImage;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

import rx.Observable;

public class GoodsDetailActivity extends BaseImageStatusActivity {

    /**
     * Wish-list icon; initViews and goodsWant switch it between ic_want and ic_want_add to match
     * is_collection.
     */
    @BindView(R.id.agd_wantlogo_iv)
    ImageView agdWantlogoIv;
    @BindView(R.id.agd_want_layout)
    LinearLayout agdWantLayout;
    @BindView(R.id.agd_cs_layout)
    LinearLayout agdCsLayout;
    @BindView(R.id.agd_cart_layout)
    LinearLayout agdCartLayout;
    @BindView(R.id.agd_add_cart_tv)
    TextView agdAddCartTv;
    @BindView(R.id.agd_buy_tv)
    TextView agdBuyTv;

    /**
     * Banner image URLs; initBanner appends the server's pic_play list to it before starting the
     * banner.
     */
    private List<String> banners = new ArrayList<>();


    @BindView(R.id.agd_s_back_layout)
    RelativeLayout agdSBackLayout;
    @BindView(R.id.agd_s_share_layout)
    RelativeLayout agdSShareLayout;
    @BindView(R.id.agd_s_banner)
    Banner agdSBanner;
    @BindView(R.id.agd_s_price)
    TextView agdSPrice;
    /**
     * Reference price, drawn with a strike-through by initViews.
     */
    @BindView(R.id.agd_s_oldprice_tv)
    TextView agdSOldpriceTv;
    @BindView(R.id.agd_s_goods_name)
    TextView agdSGoodsName;
    /**
     * Tapping this row opens the comment panel; its top is also the scroll target for the third
     * title tab.
     */
    @BindView(R.id.agd_s_comment_anchor)
    LinearLayout agdSCommentAnchor;
    @BindView(R.id.agd_s_comment_no)
    TextView agdSCommentNo;
    @BindView(R.id.agd_s_comment_avator)
    CircleImageView agdSCommentAvator;
    @BindView(R.id.agd_s_comment_name)
    TextView agdSCommentName;
    @BindView(R.id.agd_s_comment_text)
    TextView agdSCommentText;
    @BindView(R.id.agd_s_brand_layout)
    LinearLayout agdSBrandLayout;
    @BindView(R.id.agd_s_brand_avator)
    ImageView agdSBrandAvator;
    @BindView(R.id.agd_s_brand_name)
    TextView agdSBrandName;
    @BindView(R.id.agd_s_brand_content)
    TextView agdSBrandContent;
    @BindView(R.id.agd_s_brand_img_rv)
    RecyclerView agdSBrandImgRv;
    /**
     * Heading of the details section; its top is the scroll target for the second title tab.
     */
    @BindView(R.id.agd_s_detail_tv)
    TextView agdSDetailTv;
    @BindView(R.id.agd_s_detail_text_rv)
    RecyclerView agdSDetailTextRv;
    /**
     * Scroll view that reports its vertical offset to the listener set in onCreate, which drives
     * the title bar's opacity.
     */
    @BindView(R.id.agd_scroll_view)
    GoodDetailScrollview agdScrollView;
    @BindView(R.id.agd_s_detail_richtext)
    HtmlTextView agdSDetailRichtext;
    /**
     * Main page and comment panel (agdCommentLayout) take turns being visible; onViewClicked
     * slides one out as the other slides in.
     */
    @BindView(R.id.agd_main_layout)
    RelativeLayout agdMainLayout;
    @BindView(R.id.agd_c_back_layout)
    RelativeLayout agdCBackLayout;
    @BindView(R.id.agd_c_rank_tv)
    TextView agdCRankTv;
    @BindView(R.id.agd_c_all_tv)
    TextView agdCAllTv;
    @BindView(R.id.agd_c_pic_tv)
    TextView agdCPicTv;
    /**
     * One RecyclerView shared by commentAdapter and picAdapter; whichever tab is chosen decides
     * the attached adapter.
     */
    @BindView(R.id.agd_c_rv)
    RecyclerView agdCRv;
    @BindView(R.id.agd_comment_layout)
    LinearLayout agdCommentLayout;
    /**
     * Title bar container whose background alpha goes from 0 at the top of the page to 255 once
     * scrolled past 860 px.
     */
    @BindView(R.id.agd_title_llayout)
    LinearLayout agdTitleLlayout;
    @BindView(R.id.agd_title_layout)
    MagicIndicator agdTitleLayout;
    /**
     * The three tab titles added by initIndicator; a title's index selects its scroll target in
     * the click handler.
     */
    private ArrayList<String> mTitleDataList = new ArrayList<>();
    /**
     * Latest product detail from getGoodDetail; null until that answers. The share code reads the
     * name and picture from it.
     */
    private GoodDetailBean data;
    /**
     * Product id from the intent, -1 when the extra is missing; sent with every request on this
     * screen.
     */
    private int gid;
    private String goodprice;//默认选中的SKU价格
    private String goods_pic;//未选择sku时商品默认图片
    private String currentSkuPrice;//当前选中的sku价格
    /**
     * Starts at 0, so the plus button can't raise goodsNo until updateInventory has stored a stock
     * count for a chosen SKU.
     */
    private int currentSkuInventory = 0;//当前选中的sku库存
    private int goodsNo = 0;//最终购买的商品数量,默认为0件
    /**
     * 0 when not on the wish list, otherwise 1; goodsWant sets it to the type the server accepted.
     */
    private int is_collection;//是否已经收藏
    private boolean flag;
    /**
     * Maps each specification id to the chosen value id, or to null while that specification has
     * no choice; addCartWindow fills the keys and the SKU string is built from it.
     */
    private HashMap<Integer, Integer> skuMap = new HashMap<>();
    private GoodSkuTestAdapter skuTestAdapter;
    private GoodSkuAdapter goodSkuAdapter;
    /**
     * Created only when the user shares to QQ or Qzone; onActivityResult forwards results only
     * while it is non-null.
     */
    private Tencent mTencent;
    /**
     * The share popup; the add-to-cart popup is a local variable in addCartWindow instead.
     */
    private PopupWindow popupWindow;
    private Context mContext;
    /**
     * LoadSir wrapper around this activity's content; it shows LoadingCallback until getGoodDetail
     * calls showSuccess.
     */
    private LoadService loadService;
    /**
     * Product uuid from the detail response; the brand row opens only when it is non-empty, and
     * placeOrder sends it.
     */
    private String uuid;
    private int brandId;
    /**
     * Stays null until the comment panel is first opened, which is how onViewClicked knows to
     * create the adapters and fetch the first page.
     */
    private CommentAdapter commentAdapter;
    /**
     * Page size for comment requests; the load-more listeners step offsets by 10 to match, and a
     * page shorter than this ends loading.
     */
    private int count = 10;
    /**
     * Offset of the next all-comments page: 0, then 10, 20 and so on.
     */
    private int start = 0;
    private ArrayList<GoodCommentBean.CommentsDataBean> allcomList = new ArrayList<>();
    private ArrayList<GoodCommentBean.CommentsDataBean> piccomList = new ArrayList<>();
    private int is_pic = 0;//0全部,1有图
    private CommentAdapter picAdapter;
    private int pic_start = 0;
    /**
     * While false, an all-tab response replaces allcomList instead of appending; the load-more
     * listener sets it.
     */
    private boolean isLoadMore;
    private boolean pic_isloadMore;
    /**
     * Becomes true once a picture-tab response has arrived, so choosing that tab later does not
     * request its first page again.
     */
    private boolean picCommentRequest;
    /**
     * Runs on the thread that created the activity and receives the 60x60 thumbnail from the share
     * download thread, since the bitmap is fetched off that thread but the WeChat request is sent
     * here.
     */
    private Handler wxpicHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj carries the scaled thumbnail; the bundle carries the share target position
            // and the product link.
            Bitmap wxpic = (Bitmap) msg.obj;
            Bundle data = msg.getData();
            int pos = data.getInt("pos", -1);
            String url = data.getString("url");
            // A missing thumbnail, position or link means nothing is sent and the share popup
            // stays open.
            if (wxpic == null || pos < 0 || TextUtils.isEmpty(url)) {
                return;
            }
            IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            WXMediaMessage msgg = new WXMediaMessage(webpage);
            msgg.title = GoodsDetailActivity.this.data.getGoods_name();
            msgg.description = "使用手机/PC端购买，下载好物汇手机APP，给您更便捷的服务。";
            // Passing true recycles the thumbnail once it is PNG-encoded, so the bitmap must not
            // be used after this line.
            msgg.thumbData = bmpToByteArray(wxpic, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction is "webpage" plus the current millisecond count, e.g. "webpage1234"
            // at 1234 ms.
            req.transaction = buildTransaction("webpage");
            req.message = msgg;
            // Position 0 sends to a chat and 1 to the timeline; only those two positions start the
            // download thread that leads here.
            if (pos == 0) {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            } else if (pos == 1) {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            }
            api.sendReq(req);
            popupWindow.dismiss();
        }
    };
    /**
     * Shows a toast for success, failure or cancel of a QQ or Qzone share; also handed to
     * Tencent.onActivityResultData.
     */
    private IUiListener baseUiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(UiError uiError) {
            Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
            Toast.makeText(mContext, "分享取消", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Binds views, wraps the content in LoadSir, records this screen in the shared queue, builds
     * the title tabs, requests the product and installs the scroll listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        ButterKnife.bind(this);
        // The reload listener is empty, so tapping an error or timeout page does not retry the
        // request.
        loadService = new LoadSir.Builder()
                .addCallback(new LoadingCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new TimeoutCallback())
                .addCallback(new SoldoutCallback())
                .setDefaultCallback(LoadingCallback.class)
                .build()
                .register(this, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {

                    }
                });
        // Adds this screen to the application-wide queue that the related-goods click trims once
        // it holds two or more entries.
        ZPDApplication.goodsDetailActivities.offer(this);
        mContext = this;
        gid = getIntent().getIntExtra("gid", -1);
        // mutate() gives this view its own drawable state, so changing alpha does not affect other
        // views sharing the same background.
        agdTitleLlayout.getBackground().mutate().setAlpha(0);
        initIndicator();
        getGoodDetail(gid);
        agdScrollView.setListener(new GoodDetailScrollview.ScrollViewListener() {
            @Override
            public void onScrollChanged(int t) {
                // Below 100 px the bar is clear; from 100 to 859 alpha is (t - 100) / 3, e.g. t =
                // 400 gives 100 and t = 859 gives 253; from 860 it is fully opaque.
                if (t < 100) {
                    agdTitleLlayout.getBackground().mutate().setAlpha(0);
                } else if (t >= 100 && t < 860) {
                    agdTitleLlayout.getBackground().mutate().setAlpha((t - 100) / 3);
                } else {
                    agdTitleLlayout.getBackground().mutate().setAlpha(255);
                }
            }
        });

    }

    /**
     * Requests one page of comments using the current is_pic, its offset (start or pic_start) and
     * count.
     */
    private void getCommentData() {
        // the tab this page is for: the user may switch tabs before it arrives
        final int pic = is_pic;
        // Sends the stored token, the product id, the tab flag and that tab's offset; e.g. the
        // picture tab after two load-mores asks for offset 20, count 10.
        Observable<ResponseEntity<GoodCommentBean>> goodComment = new Novate.NetworkApiBuilder(mContext)
                .build()
                .getRetrofit()
                .create(UserApi.class)
                .getGoodComment(Sp.getSp(mContext, "user").get("token"), gid, is_pic, is_pic == 1 ? pic_start : start, count);
        RtHttp.with(mContext)
                .setObservable(goodComment)
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<GoodCommentBean>>() {
                    @Override
                    public void onNext(ResponseEntity<GoodCommentBean> goodCommentBeanResponseEntity) {
                        GoodCommentBean data = goodCommentBeanResponseEntity.getData();
                        // May be null when the server has no comments for this offset.
                        List<GoodCommentBean.CommentsDataBean> comments_data = data.getComments_data();
                        // The tab of the request selects which list, adapter and load-more flag
                        // receive this page. Both adapters share agdCRv, so each response sets its
                        // own adapter as the visible one while its tab is still chosen.
                        if (pic == 0) {
                            if (is_pic == 0) agdCRv.setAdapter(commentAdapter);
                            if (comments_data != null) {
                                // On a first page, or any page before the first load-more, old
                                // entries are dropped so the list matches the server.
                                if (!isLoadMore) {
                                    allcomList.clear();
                                }
                                allcomList.addAll(comments_data);
                                commentAdapter.setNewData(allcomList);
                                // A short page, e.g. 7 of 10, means no more pages, so load-more is
                                // switched off; a full page leaves it on.
                                if (comments_data.size() < count) {
                                    commentAdapter.loadMoreEnd();
                                } else {
                                    commentAdapter.loadMoreComplete();
                                }
                            } else {
                                // With no data, earlier pages and a non-zero offset mean the end
                                // was reached; otherwise the list is emptied so the empty view
                                // shows.
                                if (allcomList.size() > 0 && start > 0) {
                                    commentAdapter.loadMoreEnd();
                                } else {
                                    allcomList.clear();
                                    commentAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            // Set even when the page is empty, so switching back to this tab shows
                            // what is held instead of asking again.
                            picCommentRequest = true;
                            if (is_pic == 1) agdCRv.setAdapter(picAdapter);
                            if (comments_data != null) {
                                if (!pic_isloadMore) {
                                    piccomList.clear();
                                }
                                piccomList.addAll(comments_data);
                                picAdapter.setNewData(piccomList);
                                if (comments_data.size() < count) {
                                    picAdapter.loadMoreEnd();
                                } else {
                                    picAdapter.loadMoreComplete();
                                }
                            } else {
                                if (piccomList.size() > 0 && pic_start > 0) {
                                    picAdapter.loadMoreEnd();
                                } else {
                                    piccomList.clear();
                                    picAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                        // Every response refreshes the rating and both tab counts, whichever tab
                        // it belongs to.
                        initCommentView(data);
                    }
                }));
    }

    /**
     * Shows the overall rating and the all and with-picture totals in the tab labels.
     */
    private void initCommentView(GoodCommentBean data) {
        agdCRankTv.setText(String.valueOf(data.getEvaluate()));
        agdCAllTv.setText("全部(" + data.getComments_count().getTot() + ")");
        agdCPicTv.setText("有图(" + data.getComments_count().getPic() + ")");
    }

    /**
     * Creates both comment adapters over their own lists with the same empty view and binds both
     * to agdCRv; picAdapter is bound last, and each response then attaches the adapter of the
     * chosen tab.
     */
    private void initCommentAdapter() {
        commentAdapter = new CommentAdapter(allcomList);
        agdCRv.setLayoutManager(new LinearLayoutManager(mContext));
        commentAdapter.bindToRecyclerView(agdCRv);
        commentAdapter.setEmptyView(R.layout.item_empty_view);
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Marks the request as a follow-up page and moves the offset on by one page, e.g.
                // 0 to 10, before requesting.
                isLoadMore = true;
                start += 10;
                getCommentData();
            }
        }, agdCRv);
        picAdapter = new CommentAdapter(piccomList);
        picAdapter.bindToRecyclerView(agdCRv);
        picAdapter.setEmptyView(R.layout.item_empty_view);
        picAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pic_isloadMore = true;
                pic_start += 10;
                getCommentData();
            }
        }, agdCRv);
    }

    /**
     * Builds the three title tabs; with fewer than five titles adjust mode spreads them across the
     * bar's width.
     */
    private void initIndicator() {
        mTitleDataList.add("商品");
        mTitleDataList.add("详情");
        mTitleDataList.add("评价");
        CommonNavigator commonNavigator = new CommonNavigator(this);
        if (mTitleDataList.size() < 5) {
            commonNavigator.setAdjustMode(true);
        }
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                commonPagerTitleView.setContentView(R.layout.indicator_pager_title_layout);
                final TextView tvTitle = commonPagerTitleView.findViewById(R.id.tv_title);
                tvTitle.setText(mTitleDataList.get(index));

                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        // The chosen tab is dark and the others gray.
                        tvTitle.setTextColor(getResources().getColor(R.color.black_3333));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tvTitle.setTextColor(getResources().getColor(R.color.gray_9999));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Looks up the system status bar height so the scroll target lands below
                        // the bar rather than under it.
                        int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
                        int statuBarHeight = mContext.getResources().getDimensionPixelSize(resourceId);
                        // Scrolls so the section heading sits just under the title bar, e.g.
                        // heading top 1500, back row top 0, status bar 60 gives 1430; the first
                        // tab has no scroll action.
                        if (index == 1) {
                            agdScrollView.scrollTo(0, (agdSDetailTv.getTop() - agdSBackLayout.getTop()) - statuBarHeight - 10);
                        }
                        if (index == 2) {
                            agdScrollView.scrollTo(0, (agdSCommentAnchor.getTop() - agdSBackLayout.getTop()) - statuBarHeight - 10);
                        }
                    }
                });
                return commonPagerTitleView;

            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no underline indicator below the tabs.
                return null;
            }
        });
        agdTitleLayout.setNavigator(commonNavigator);
    }

    /**
     * Requests the product for this gid and passes loadService to RtHttp; a non-null answer is
     * stored in data, switches LoadSir to the content and fills the views.
     */
    private void getGoodDetail(int gid) {
        Observable<ResponseEntity<GoodDetailBean>> goodDetail = new Novate.NetworkApiBuilder(mContext)
                .build()
                .getRetrofit()
                .create(UserApi.class)
                .getGoodDetail(Sp.getSp(mContext, "user").get("token"), gid);
        RtHttp.with(mContext)
                .setObservable(goodDetail)
                .setLoadsir(loadService)
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<GoodDetailBean>>() {
                    @Override
                    public void onNext(ResponseEntity<GoodDetailBean> goodDetailResponse) {
                        data = goodDetailResponse.getData();
                        // If data is null, nothing here changes loadService or the views.
                        if (data != null) {
                            loadService.showSuccess();
                            initViews(data);
                        }
                    }
                }));
    }

    /**
     * Copies the product into the views and keeps goods_pic, goodprice, uuid, brandId and
     * is_collection for the popups and click handlers.
     */
    private void initViews(GoodDetailBean data) {
        goods_pic = data.getGoods_pic();
        initBanner(data.getPic_play());
        goodprice = data.getPrice();
        agdSPrice.setText(goodprice);
        agdSOldpriceTv.setText("￥" + data.getReference_price());
        // Sets strike-through plus anti-alias as the paint's flags, giving the crossed-out old
        // price.
        agdSOldpriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        agdSGoodsName.setText(data.getGoods_name());
        String commentno = String.valueOf(data.getComment_num());
        agdSCommentNo.setText("(" + commentno + ")");
        uuid = data.getUuid();
        // Without a featured comment only the placeholder text is set and the avatar and name stay
        // as laid out.
        if (data.getComments() != null) {
            GlideHelper.setDefaultAvatorImage(mContext, data.getComments().getHead(), agdSCommentAvator);
            agdSCommentName.setText(data.getComments().getNickname());
            agdSCommentText.setText(data.getComments().getContent());
        } else {
            agdSCommentText.setText("暂无商品评价");
        }
        GlideHelper.setDefaultAvatorImage(mContext, data.getBrand_info().getBrand_pic(), agdSBrandAvator);
        agdSBrandName.setText(data.getBrand_info().getBrand_name());
        agdSBrandContent.setText(data.getBrand_info().getDescribe());
        brandId = data.getBrand_info().getId();
        final List<GoodDetailBean.GoodsNewsPicBean> goods_news_pic = data.getGoods_news_pic();
        if (goods_news_pic != null) {
            // Related goods show three per row.
            agdSBrandImgRv.setLayoutManager(new GridLayoutManager(mContext, 3));
            GoodBrandImgAdapter brandAdapter = new GoodBrandImgAdapter(goods_news_pic);
            agdSBrandImgRv.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Every item gets a 10 px left gap; the third in each row also gets a 10 px
                    // right gap, e.g. position 5, since (5 + 1) % 3 is 0.
                    if ((parent.getChildAdapterPosition(view) + 1) % 3 == 0) {
                        outRect.right = 10;
                    }
                    outRect.left = 10;
                }
            });
            agdSBrandImgRv.setAdapter(brandAdapter);
            brandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // When two or more detail screens are recorded, the oldest entry is removed
                    // before another opens; the new screen adds itself in onCreate.
                    if (ZPDApplication.goodsDetailActivities.size() >= 2) {
                        ZPDApplication.goodsDetailActivities.poll();
                    }
                    // Opens a new detail screen for the tapped related product's id.
                    startActivity(new Intent(mContext, GoodsDetailActivity.class).putExtra("gid", goods_news_pic.get(position).getId()));
                }
            });
        }
        List<GoodDetailBean.AttributesBean> attributes = data.getAttributes();
        if (attributes != null) {
            agdSDetailTextRv.setLayoutManager(new LinearLayoutManager(mContext));
            GoodAttrAdapter attrAdapter = new GoodAttrAdapter(attributes);
            agdSDetailTextRv.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.bottom = 10;
                }
            });
            agdSDetailTextRv.setAdapter(attrAdapter);
        }
        String detail_page = data.getDetail_page();
        // Renders the product's HTML description; HtmlHttpImageGetter fetches its images into the
        // text view.
        agdSDetailRichtext.setHtml(detail_page, new HtmlHttpImageGetter(agdSDetailRichtext, null, true));
        is_collection = data.getIs_collection();
        if (is_collection == 0) {
            agdWantlogoIv.setImageResource(R.drawable.ic_want);
        } else {
            agdWantlogoIv.setImageResource(R.drawable.ic_want_add);
        }
    }


    /**
     * Appends the pictures to banners and starts the banner without auto play; a tap opens
     * BigPicActivity at that position with the full picture list.
     */
    private void initBanner(final List<String> pic_play) {
        banners.addAll(pic_play);
        agdSBanner.setImages(banners)
                .setImageLoader(new BannerGlideLoader()).start()
                .isAutoPlay(false);
        agdSBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent();
                intent.setClass(mContext, BigPicActivity.class);
                intent.putExtra("position", position);
                intent.putStringArrayListExtra("imgUrl", (ArrayList<String>) pic_play);
                startActivity(intent);
            }
        });
    }

    /**
     * Handles every bound click; the cart, wish-list and buy actions first check for a stored
     * login token.
     */
    @OnClick({R.id.agd_cart_layout, R.id.agd_cs_layout, R.id.agd_add_cart_tv,
            R.id.agd_buy_tv, R.id.agd_s_back_layout, R.id.agd_s_share_layout, R.id.agd_c_back_layout
            , R.id.agd_c_all_tv, R.id.agd_c_pic_tv, R.id.agd_want_layout, R.id.agd_s_brand_layout,
            R.id.agd_s_comment_anchor})
    public void onViewClicked(View view) {
        // notLoggedIn is true when no token is stored; the branches below then open the login
        // screen.
        boolean notLoggedIn = TextUtils.isEmpty(Sp.getSp(mContext, "user").get("token"));
        switch (view.getId()) {
            case R.id.agd_s_back_layout:
                finish();
                break;
            case R.id.agd_cs_layout:
                // Sets the image loader the chat SDK uses, then opens the customer-service chat
                // with the stored uid as the customized id.
                MQImage.setImageLoader(new MQGlideImageLoader4());
                startActivity(new MQIntentBuilder(mContext).setCustomizedId(String.valueOf(Sp.getSp(mContext, "user").getInt("uid"))).build());
                break;
            case R.id.agd_cart_layout:
                // When two or more cart screens are recorded, the oldest is removed from the queue
                // and finished before a new one opens.
                if (ZPDApplication.shoppingCartActivities.size() >= 2) {
                    ZPDApplication.shoppingCartActivities.poll().finish();
                }
                startActivity(new Intent(mContext, ShoppingCartActivity.class));
                break;
            case R.id.agd_add_cart_tv:
                if (notLoggedIn) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                //加入购物车
                getSku(gid, 1);
                break;
            case R.id.agd_buy_tv:
                if (notLoggedIn) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                    // Recreating this screen after starting login re-runs onCreate, so the detail
                    // is requested again with the new token when the user returns.
                    recreate();
                    return;
                }
                //直接购买
                getSku(gid, 2);
                break;
            case R.id.agd_s_share_layout:
                getShareUrl();
                break;
            case R.id.agd_s_brand_layout:
                // An empty uuid means the detail has not loaded, so the brand page is not opened
                // with an unset brandId.
                if (!TextUtils.isEmpty(uuid)) {
                    startActivity(new Intent(mContext, BrandActivity.class).putExtra("bid", brandId));
                }
                break;
            case R.id.agd_s_comment_anchor:
                // A null commentAdapter marks the first opening: the first all-tab page is
                // requested and both adapters are created.
                if (commentAdapter == null) {
                    getCommentData();
                    initCommentAdapter();
                }
                // The main page slides out to the right by its own width over 500 ms while the
                // comment panel slides in from the right.
                TranslateAnimation ta = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
                ta.setDuration(500);
                agdMainLayout.startAnimation(ta);
                agdMainLayout.setVisibility(View.GONE);
                TranslateAnimation taa = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
                taa.setDuration(500);
                agdCommentLayout.startAnimation(taa);
                agdCommentLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.agd_c_back_layout:
                // Reverses the panel change: comments slide out to the right and the main page
                // slides back in.
                TranslateAnimation tb = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
                tb.setDuration(500);
                agdCommentLayout.startAnimation(tb);
                agdCommentLayout.setVisibility(View.GONE);
                TranslateAnimation tbb = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
                tbb.setDuration(500);
                agdMainLayout.startAnimation(tbb);
                agdMainLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.agd_c_all_tv:
                // Acts only on a real tab change; lists already loaded are kept, so switching back
                // shows them without a new request.
                if (is_pic == 1) {
                    is_pic = 0;
                    agdCAllTv.setBackground(getResources().getDrawable(R.drawable.shape_one_quater_tv));
                    agdCAllTv.setTextColor(getResources().getColor(R.color.white));
                    agdCPicTv.setBackground(getResources().getDrawable(R.drawable.shape_one_quater_tag_tv));
                    agdCPicTv.setTextColor(getResources().getColor(R.color.gray_6666));
                    agdCRv.setAdapter(commentAdapter);
                }
                break;
            case R.id.agd_c_pic_tv:
                if (is_pic == 0) {
                    is_pic = 1;
                    agdCAllTv.setBackground(getResources().getDrawable(R.drawable.shape_one_quater_tag_tv));
                    agdCAllTv.setTextColor(getResources().getColor(R.color.gray_6666));
                    agdCPicTv.setBackground(getResources().getDrawable(R.drawable.shape_one_quater_tv));
                    agdCPicTv.setTextColor(getResources().getColor(R.color.white));
                    agdCRv.setAdapter(picAdapter);
                    // The picture tab's first page is requested only once; later pages come from
                    // its load-more listener.
                    if (!picCommentRequest) {
                        getCommentData();
                    }
                }
                break;
            case R.id.agd_want_layout:
                if (notLoggedIn) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                // Sends type 1 to add and 0 to remove; the icon and is_collection change only when
                // the server answers with code 1.
                if (is_collection == 0) {
                    //加入心愿单
                    goodsWant(1);
                } else {
                    //取消心愿单
                    goodsWant(0);
                }
                break;
        }
    }

    /**
     * Requests the product's share link; a non-null answer opens the share popup with the value
     * from getGoods_id as the link.
     */
    private void getShareUrl() {
        Observable<ResponseEntity<ShareGoodBean>> sharegoodUrl = new Novate.NetworkApiBuilder(mContext)
                .build()
                .getRetrofit()
                .create(UserApi.class)
                .getSharegoodUrl(Sp.getSp(mContext, "user").get("token"), gid);
        RtHttp.with(mContext)
                .setObservable(sharegoodUrl)
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<ShareGoodBean>>() {
                    @Override
                    public void onNext(ResponseEntity<ShareGoodBean> shareGoodResponseEntity) {
                        ShareGoodBean data = shareGoodResponseEntity.getData();
                        if (data != null) {
                            showSharePopupWindow(data.getGoods_id());
                        }
                    }
                }));
    }

    /**
     * Lays out four share targets in a fixed order; the tapped position picks the branch, so
     * titles, icons and cases must stay in the same order.
     */
    private void showSharePopupWindow(final String url) {
        View shareView = LayoutInflater.from(this).inflate(R.layout.window_share_layout, null);
        popupWindow = new PopupWindow(shareView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        String titles[] = {"微信好友", "生活圈", "QQ好友", "QQ空间"};
        Integer iconImgid[] = {R.drawable.ic_share_wechat, R.drawable.ic_share_wechatf, R.drawable.ic_share_qq, R.drawable.ic_share_qzone};
        List<ShareBean> shareMap = new ArrayList<>();
        // titles and iconImgid are parallel arrays, paired by index.
        for (int i = 0; i < titles.length; i++) {
            shareMap.add(new ShareBean(titles[i], iconImgid[i]));
        }
        shareView.findViewById(R.id.share_close_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        RecyclerView shareRv = shareView.findViewById(R.id.share_rv);
        ShareItemAdapter shareItemAdapter = new ShareItemAdapter(shareMap);
        shareRv.setLayoutManager(new GridLayoutManager(mContext, 4));
        shareRv.setAdapter(shareItemAdapter);
        shareItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (position) {
                    case 0:
                    case 1:
                        // The product picture is downloaded on a new thread, scaled to 60x60, the
                        // full bitmap recycled, and the thumbnail sent to wxpicHandler with the
                        // target and link.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                Bitmap bitmap = null;
                                try {
                                    URL fileUrl = new URL(data.getGoods_pic());
                                    InputStream is = null;
                                    is = fileUrl.openStream();
                                    bitmap = BitmapFactory.decodeStream(is);
                                    is.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                // An IO error or an undecodable image leaves bitmap null, so
                                // nothing is shared and the popup stays open.
                                if (bitmap == null) {
                                    return;
                                }
                                Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 60, 60, true);
                                bitmap.recycle();
                                Message msg = Message.obtain();
                                msg.obj = thumb;
                                Bundle bundle = new Bundle();
                                bundle.putInt("pos", position);
                                bundle.putString("url", url);//商品详情页
                                msg.setData(bundle);
                                wxpicHandler.sendMessage(msg);
                            }
                        }.start();
                        break;
                    case 2:
                        // Shares a default-type QQ message with the product name, a fixed summary,
                        // the link and the product picture URL.
                        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
                        Bundle params = new Bundle();
                        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                        params.putString(QQShare.SHARE_TO_QQ_TITLE, data.getGoods_name());
                        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, "使用手机/PC端购买，下载好物汇手机APP，给您更便捷的服务。");
                        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
                        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, data.getGoods_pic());
                        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "好物汇");
                        mTencent.shareToQQ(GoodsDetailActivity.this, params, baseUiListener);
                        break;
                    case 3:
                        // Shares an image-and-text Qzone post whose image list holds the single
                        // product picture.
                        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
                        Bundle bundle = new Bundle();
                        bundle.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
                        //这条分享消息被好友点击后的跳转URL。
                        bundle.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, url);
                        //分享的标题。
                        bundle.putString(QzoneShare.SHARE_TO_QQ_TITLE, data.getGoods_name());
                        //分享的消息摘要
                        bundle.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, "使用手机/PC端购买，下载好物汇手机APP，给您更便捷的服务。");
                        //分享的图片URL
                        bundle.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, new ArrayList<String>() {{
                            add(data.getGoods_pic());
                        }});
                        mTencent.shareToQzone(GoodsDetailActivity.this, bundle, baseUiListener);
                        popupWindow.dismiss();
                        break;
                }
            }
        });
        // Focusable so it takes input; touches outside do not close it. The window dims to 0.6
        // alpha until the dismiss listener restores 1.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(agdAddCartTv, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);
        popupWindow.setAnimationStyle(R.style.PopupWindow);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The QQ (10103) and Qzone (10104) share results are forwarded to the Tencent SDK, only
        // after a QQ or Qzone share has created mTencent.
        if (mTencent != null && (requestCode == 10103 || requestCode == 10104)) {
            Tencent.onActivityResultData(requestCode, resultCode, data, baseUiListener);
        }
    }

    /**
     * Returns the type followed by the current milliseconds, or just the milliseconds when type is
     * null, giving each request a distinct transaction string.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Encodes the bitmap as PNG, which ignores the quality setting, optionally recycles it, and
     * returns the bytes used as the WeChat thumbnail.
     */
    public byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Sends the wish-list change for this product; type 1 adds and 0 removes, and the result
     * updates the icon.
     */
    private void goodsWant(final int type) {
        Observable<ResponseEntity<Object>> observable = new Novate.NetworkApiBuilder(mContext)
                .build()
                .getRetrofit()
                .create(UserApi.class)
                .addgoodswant(Sp.getSp(mContext, "user").get("token"), gid, type);
        RtHttp.with(mContext)
                .setObservable(observable)
                .subscriber(new ApiSubscriber<ResponseEntity<Object>>(new SubscriberOnNextListener<ResponseEntity<Object>>() {
                    @Override
                    public void onNext(ResponseEntity<Object> goodTypeBeanResponseEntity) {
                        // Code 1 is treated as success; any other code leaves the icon and
                        // is_collection unchanged.
                        if (goodTypeBeanResponseEntity.getCode() == 1) {
                            is_collection = type;
                            if (is_collection == 0) {
                                agdWantlogoIv.setImageResource(R.drawable.ic_want);
                            } else {
                                agdWantlogoIv.setImageResource(R.drawable.ic_want_add);
                            }
                        }
                    }
                }));
    }

    /**
     * Fetches the SKU list and opens the selection popup. buyWay 1 means add to cart and 2 means
     * buy now.
     */
    private void getSku(int gid, final int buyWay) {
        Observable<ResponseEntity<SKUBean>> goodSku = new Novate.NetworkApiBuilder(mContext)
                .build()
                .getRetrofit()
                .create(UserApi.class)
                .getGoodSku(Sp.getSp(mContext, "user").get("token"), gid);
        RtHttp.with(mContext)
                .setObservable(goodSku)
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<SKUBean>>() {
                    @Override
                    public void onNext(ResponseEntity<SKUBean> skuBeanResponseEntity) {
                        // A response without data shows a no-specifications toast and no popup.
                        if (skuBeanResponseEntity.getData() != null) {
                            SKUBean skuBean = skuBeanResponseEntity.getData();
                            addCartWindow(skuBean, buyWay);
                        } else {
                            Toast.makeText(mContext, "无商品规格", Toast.LENGTH_SHORT).show();
                        }
                    }
                }));
    }

    /**
     * Builds the specification popup for one SKU list; buyWay chooses the button label and what
     * placeOrder does after the server answers.
     */
    private void addCartWindow(SKUBean skuBean, final int buyWay) {
        goodsNo = 1;
        // the price shown until a SKU lookup answers; goods without specifications never look one up
        currentSkuPrice = goodprice;
        View addcartView = LayoutInflater.from(this).inflate(R.layout.window_addcart_layout, null);
        // Full width and four fifths of the screen height, e.g. 1600 px on a 2000 px tall display.
        final PopupWindow popupWindow = new PopupWindow(addcartView, ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().heightPixels * 4 / 5);
        View closeLayout = addcartView.findViewById(R.id.window_close_layout);
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        final ImageView goodIv = addcartView.findViewById(R.id.window_goodimg_iv);
        GlideHelper.setDefaultImg(mContext, goods_pic, goodIv);
        final TextView priceTv = addcartView.findViewById(R.id.window_goodprice_tv);
        final TextView inventoryTv = addcartView.findViewById(R.id.window_goodinventory_tv);
        priceTv.setText(goodprice);
        inventoryTv.setText("");
        final TextView selectConditionTv = addcartView.findViewById(R.id.window_select_condition_tv);
        final TextView addCartTv = addcartView.findViewById(R.id.window_addcart_tv);
        if (buyWay == 2) {
            addCartTv.setText("立即购买");
        } else {
            addCartTv.setText("加入购物车");
        }
        View goodAddLayout = addcartView.findViewById(R.id.window_goodadd_layout);
        View goodMinusLayout = addcartView.findViewById(R.id.window_goodminus_layout);
        final TextView goodNoTv = addcartView.findViewById(R.id.window_goodno_tv);
        RecyclerView specificationRv = addcartView.findViewById(R.id.window_select_rv);

        final List<SKUBean.SpecificationBean> specification = skuBean.getSpecification();
        final List<String> tipStringlist = new ArrayList<>();
        // Each specification starts unchosen: its name goes into the tip list and its id into
        // skuMap with a null value.
        if (specification.size() > 0) {
            for (int i = 0; i < specification.size(); i++) {
                tipStringlist.add(specification.get(i).getName());
                skuMap.put(specification.get(i).getId(), null);
            }
        }
        // Shows "选择 " followed by the names of the unchosen specifications and the chosen values.
        selectConditionTv.setText(getTips(tipStringlist));
        specificationRv.setLayoutManager(new LinearLayoutManager(mContext));
        skuTestAdapter = new GoodSkuTestAdapter(specification);
        skuTestAdapter.setSkuClickListener(new GoodSkuTestAdapter.SKUListener() {

            @Override
            public void skuClick(BaseQuickAdapter adapter, View view, int position, int index) {
                // index is the specification row and position is the value within that row.
                SKUBean.SpecificationBean bean = specification.get(index);
                List<SKUBean.SpecificationBean.ChildBean> childBeans = bean.get_child();
                SKUBean.SpecificationBean.ChildBean childBean = childBeans.get(position);
                // Tapping the chosen value again clears that specification and puts its name back
                // into the tip.
                if (childBean.isCheck()) {
                    childBean.setCheck(false);
                    skuMap.put(bean.getId(), null);
                    tipStringlist.set(index, bean.getName());
                } else {
                    // Only one value per specification can be chosen, so the others are cleared
                    // before the tapped one is checked.
                    for (SKUBean.SpecificationBean.ChildBean childBean1 : childBeans) {
                        childBean1.setCheck(false);
                    }
                    childBean.setCheck(true);
                    skuMap.put(bean.getId(), childBean.getId());
                    tipStringlist.set(index, childBean.getName());
                }
                // true once every specification has a selected value
                boolean allChosen = true;
                for (Integer key : skuMap.keySet()) {
                    if (skuMap.get(key) == null) {
                        allChosen = false;
                        break;
                    }
                }
                // While any specification is unchosen, the popup goes back to the product picture
                // and default price, shows no stock and keeps the button enabled.
                if (!allChosen) {
                    GlideHelper.setDefaultImg(mContext, goods_pic, goodIv);
                    priceTv.setText(goodprice);
                    inventoryTv.setText("");
                    addCartTv.setEnabled(true);
                    addCartTv.setAlpha(1.0f);
                } else {
                    // Once every specification has a value, the SKU's picture, price and stock are
                    // fetched.
                    updateInventory(goodIv, priceTv, inventoryTv, goodNoTv, addCartTv);
                }
                skuTestAdapter.notifyDataSetChanged();
                selectConditionTv.setText(getTips(tipStringlist));
            }
        });
        specificationRv.setAdapter(skuTestAdapter);

        // The quantity can rise only to the stock of the chosen SKU, e.g. stock 3 allows at most
        // 3.
        goodAddLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //此处需要对购买量最大值进行限定
                if (goodsNo < currentSkuInventory) {
                    goodsNo += 1;
                    goodNoTv.setText(String.valueOf(goodsNo));
                }
            }
        });
        goodMinusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity never drops below 1 here; after a zero-stock lookup it stays at 0.
                if (goodsNo > 1) {
                    goodsNo -= 1;
                    goodNoTv.setText(String.valueOf(goodsNo));
                }
            }
        });
        addCartTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any specification without a value stops the order with a toast; an empty map
                // passes this check.
                for (Integer key : skuMap.keySet()) {
                    if (skuMap.get(key) == null) {
                        Toast.makeText(mContext, "请选择商品参数", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                placeOrder(goodsNo, buyWay, popupWindow);
            }
        });
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        // Shown at the bottom of the screen; the window dims to 0.5 alpha until dismissal restores
        // it.
        popupWindow.showAtLocation(agdSBackLayout, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        popupWindow.setAnimationStyle(R.style.PopupWindow);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

    }

    /**
     * Joins the entries with no separator after the prefix, e.g. "Color" and "Size" give "选择
     * ColorSize".
     */
    private String getTips(List<String> tipStringlist) {
        StringBuilder builder = new StringBuilder("选择 ");
        for (String temp : tipStringlist) {
            builder.append(temp);
        }
        return builder.toString();
    }

    /**
     * Builds the SKU key as gid followed by "#" and each chosen value id, in ascending
     * specification id order; e.g. gid 7 with {12 to 40, 3 to 15} gives "7#15#40".
     */
    private void updateInventory(final ImageView goodIv, final TextView priceTv, final TextView inventoryTv, final TextView goodNoTv, final TextView addCartTv) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", Sp.getSp(mContext, "user").get("token"));
        params.put("gid", gid);
        StringBuilder skubuilder = new StringBuilder(String.valueOf(gid));
        Set<Integer> keySet = skuMap.keySet();
        //将键装入集合
        List<Integer> idList = new ArrayList<>();
        //将键的set集合转化成list集合
        idList.addAll(keySet);
        //使用集合工具类，排序
        Collections.sort(idList);
        for (Integer id : idList) {
            skubuilder.append("#");
            skubuilder.append(skuMap.get(id));
        }
        params.put("sku", skubuilder.toString());
        Observable<ResponseEntity<SkuDetailBean>> observable = new Novate.NetworkApiBuilder(mContext)
                .build()
                .getRetrofit()
                .create(UserApi.class)
                .getskuDetail(params);
        RtHttp.with(mContext)
                .setObservable(observable)
                .subscriber(new ApiSubscriber<ResponseEntity<SkuDetailBean>>(new SubscriberOnNextListener<ResponseEntity<SkuDetailBean>>() {
                    @Override
                    public void onNext(ResponseEntity<SkuDetailBean> skuResponseEntity) {
                        SkuDetailBean data = skuResponseEntity.getData();
                        // With no data the popup keeps its current picture, price, stock and
                        // quantity.
                        if (data != null) {
                            GlideHelper.setDefaultImg(mContext, data.getImg_url(), goodIv);
                            currentSkuPrice = data.getPrice();
                            priceTv.setText(currentSkuPrice);
                            currentSkuInventory = data.getNum();
                            inventoryTv.setText(String.valueOf(currentSkuInventory));
                            // Stock above 0 resets the quantity to 1 and enables the button; zero
                            // stock sets quantity 0 and disables and dims the button to 0.4.
                            if (currentSkuInventory > 0) {
                                goodsNo = 1;
                                goodNoTv.setText(String.valueOf(goodsNo));
                                addCartTv.setEnabled(true);
                                addCartTv.setAlpha(1.0f);
                            } else {
                                goodsNo = 0;
                                goodNoTv.setText("0");
                                addCartTv.setEnabled(false);
                                addCartTv.setAlpha(0.4f);
                            }
                        }
                    }
                }));
    }

    /**
     * Posts the order with the same SKU key as updateInventory, the quantity and is_cart; buy now
     * then opens the confirm screen and add to cart closes the popup.
     */
    private void placeOrder(final int goodsNo, final int buyWay, final PopupWindow popupWindow) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", Sp.getSp(mContext, "user").get("token"));
        params.put("uid", Sp.getSp(mContext, "user").getInt("uid"));
        params.put("uuid", uuid);
        params.put("gid", gid);
        StringBuilder skubuilder = new StringBuilder(String.valueOf(gid));
        Set<Integer> keySet = skuMap.keySet();
        //将键装入集合
        List<Integer> idList = new ArrayList<>();
        //将键的set集合转化成list集合
        idList.addAll(keySet);
        //使用集合工具类，排序
        Collections.sort(idList);
        //循环输出排序后的键
        for (Integer id : idList) {
            skubuilder.append("#");
            skubuilder.append(skuMap.get(id));
        }
        params.put("sku", skubuilder.toString());
        Log.e("skutest", skubuilder.toString());
        params.put("num", goodsNo);
        // is_cart is 1 only for add to cart (buyWay 1) and 0 for buy now.
        int isCart = 0;
        if (buyWay == 1) {
            isCart = 1;
        }
        params.put("is_cart", isCart);
        Observable<ResponseEntity<BuyResultBean>> observable = new Novate.NetworkApiBuilder(mContext)
                .build()
                .getRetrofit()
                .create(UserApi.class)
                .buyoraddcart(params);
        RtHttp.with(mContext)
                .setObservable(observable)
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<BuyResultBean>>() {
                    @Override
                    public void onNext(ResponseEntity<BuyResultBean> buyResultBeanResponseEntity) {
                        // A response without data does nothing, leaving the popup open.
                        if (buyResultBeanResponseEntity.getData() != null) {
                            String cart_id = buyResultBeanResponseEntity.getData().getCart_id();
                            if (buyWay == 2) {
                                //直接购买
                                TempGoodsBean tempGoodsBean = new TempGoodsBean(Integer.parseInt(cart_id), goodsNo, Double.parseDouble(currentSkuPrice));
                                ArrayList<TempGoodsBean> tempGoodsBeans = new ArrayList<>();
                                tempGoodsBeans.add(tempGoodsBean);
                                startActivity(new Intent(mContext, ConfirmOrderActivity.class).putParcelableArrayListExtra("data", tempGoodsBeans));
                            } else {
                                //加入购物车
                                Toast.makeText(mContext, "商品已加入购物车中", Toast.LENGTH_SHORT).show();
                                // Only add to cart closes the popup; buy now leaves it open behind
                                // the confirm screen.
                                popupWindow.dismiss();
                            }
                        }
                    }
                }));
    }


}
