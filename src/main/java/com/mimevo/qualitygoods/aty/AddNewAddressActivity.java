/*
 * Lets the user create a shipping address, or edit the one passed in the intent extra "data",
 * choosing province, city and district from a three-level picker built from the district.json
 * asset. onCreate first copies any existing address into the ids, names and form fields. parseJson
 * then builds the picker lists and finds the positions of those ids, so the order matters: parsing
 * before the ids are set would leave the picker at the first entries. The save button validates
 * the form and sends all fields through UserApi.editAddr, and the delete row calls
 * UserApi.deleteAddress. Both close the screen when their callback fires.
 */
package com.mimevo.qualitygoods.aty;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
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
import com.mimevo.qualitygoods.bean.AddressBean;
import com.mimevo.qualitygoods.bean.LocalAddrBean;
import com.mimevo.qualitygoods.net.ApiSubscriber;
import com.mimevo.qualitygoods.net.Novate;
import com.mimevo.qualitygoods.net.RtHttp;
import com.mimevo.qualitygoods.net.SubscriberOnNextListener;
import com.mimevo.qualitygoods.net.UserApi;
import com.mimevo.qualitygoods.util.Sp;
import com.mimevo.qualitygoods.util.Utils;
import com.mimevo.qualitygoods.view.CustomToolBar;
import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddNewAddressActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.aana_phone_et)
    EditText aanaPhoneEt;
    @BindView(R.id.aana_zone_tv)
    TextView aanaZoneTv;
    @BindView(R.id.aana_address_et)
    EditText aanaAddressEt;
    @BindView(R.id.aana_name_et)
    EditText aanaNameEt;
    @BindView(R.id.aana_male_iv)
    ImageView aanaMaleIv;
    @BindView(R.id.aana_female_iv)
    ImageView aanaFemaleIv;
    @BindView(R.id.aana_save_tv)
    TextView aanaSaveTv;
    @BindView(R.id.aana_isdefault_iv)
    ImageView aanaIsdefaultIv;
    @BindView(R.id.aana_delete_layout)
    LinearLayout aanaDeleteLayout;
    private Context mContext;
    /**
     * Set to true only at the end of parseJson. Until then the zone row shows a wait message
     * instead of opening a picker on incomplete lists.
     */
    private boolean isReady = false;

    /**
     * Three parallel levels for the picker. options2Items.get(p) lists the cities of province p,
     * and options3Items.get(p).get(c) lists the districts of city c in that province, so all three
     * must be filled in the same order.
     */
    private List<LocalAddrBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<TempAddrBean>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<TempAddrBean>>> options3Items = new ArrayList<>();
    /**
     * Selected region ids. They stay 0 until an address is loaded or a picker choice is made, and
     * save refuses any value of 0 or below.
     */
    private int province_id;
    private int city_id;
    private int district_id;
    private String district_name;
    /**
     * Gender and default choices, toggled by the click handler and sent as gender and
     * default_state on save.
     */
    private boolean ismale = true;
    private boolean isdefault = false;
    private AddressBean addressBean;
    private String province_name;
    private String city_name;
    /**
     * Stays -1 for a new address. When editing it holds the existing address id, which makes
     * addNewAddr send it as id.
     */
    private int addrId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_address);
        ButterKnife.bind(this);
        mContext = this;
        addressBean = getIntent().getParcelableExtra("data");
        CustomToolBar ctb = new CustomToolBar(this, toolbar);
        if (addressBean != null) {
            ctb.setToolbarTitle("编辑地址");
            addrId = addressBean.getId();
            aanaDeleteLayout.setVisibility(View.VISIBLE);
            //设置已经填写的数据默认值
            province_id = addressBean.getProvince();
            province_name = addressBean.getProvince_name();
            city_id = addressBean.getCity();
            city_name = addressBean.getCity_name();
            // The district is stored as text and must parse as a decimal integer, or parseInt
            // throws and onCreate fails.
            district_id = Integer.parseInt(addressBean.getDistrict());
            district_name = addressBean.getDistrict_name();
            // Names are joined with no separator, the same way the picker callback builds its
            // text; for example, "A" + "B" + "C" gives "ABC".
            StringBuilder builder = new StringBuilder(addressBean.getProvince_name()).append(addressBean.getCity_name()).append(addressBean.getDistrict_name());
            aanaZoneTv.setText(builder);
            aanaAddressEt.setText(addressBean.getAddress());
            aanaNameEt.setText(addressBean.getReceiver());
            // Any gender text containing 女 counts as female; everything else shows male.
            if (addressBean.getGender().contains("女")) {
                //女生
                ismale = false;
                aanaMaleIv.setImageResource(R.drawable.ic_uncheck);
                aanaFemaleIv.setImageResource(R.drawable.ic_check);
            } else {
                aanaMaleIv.setImageResource(R.drawable.ic_check);
                aanaFemaleIv.setImageResource(R.drawable.ic_uncheck);
                ismale = true;
            }
            aanaPhoneEt.setText(addressBean.getMobile());
            if (addressBean.getDefault_state() == 1) {
                isdefault = true;
                aanaIsdefaultIv.setImageResource(R.drawable.ic_check);
            } else {
                isdefault = false;
                aanaIsdefaultIv.setImageResource(R.drawable.ic_uncheck);
            }

        } else {
            ctb.setToolbarTitle(getString(R.string.addnewaddress));
        }
        ctb.setBottomLineVisibility(View.VISIBLE);
        ctb.setLeftBack();
        // Runs after the ids above are set, so it can find their positions for the picker's
        // initial selection.
        parseJson();
    }

    private void parseJson() {
        String json = getJson(this, "district.json");
        Gson gson = new Gson();
        ArrayList<LocalAddrBean> arr = gson.fromJson(json, new TypeToken<ArrayList<LocalAddrBean>>() {
        }.getType());
        options1Items.addAll(arr);
        // Walks provinces, cities and districts once, copying each level into the parallel lists
        // and noting where the current ids sit.
        for (int i = 0; i < arr.size(); i++) {
            LocalAddrBean b1 = arr.get(i);
            if (b1.getId() == province_id) {
                // For a new address province_id is 0, so pInit keeps its default 0 unless some
                // entry has id 0, and the picker opens at the first province.
                pInit = i;
            }
            List<LocalAddrBean.ChildBeanX> cbl2 = b1.get_child();
            ArrayList<TempAddrBean> tempCityBeans = new ArrayList<>();
            ArrayList<ArrayList<TempAddrBean>> tempDisBeans = new ArrayList<>();
            for (int j = 0; j < cbl2.size(); j++) {
                LocalAddrBean.ChildBeanX childBeanX = cbl2.get(j);
                // cInit and dInit are indexes within their own parent's list. Each takes the last
                // match anywhere in the tree, not only under the matched province.
                if (childBeanX.getId() == city_id) {
                    cInit = j;
                }
                tempCityBeans.add(new TempAddrBean(childBeanX.getName(), childBeanX.getId()));
                List<LocalAddrBean.ChildBeanX.ChildBean> childBeansl3 = childBeanX.get_child();
                ArrayList<TempAddrBean> tempDisBean = new ArrayList<>();
                for (int k = 0; k < childBeansl3.size(); k++) {
                    LocalAddrBean.ChildBeanX.ChildBean childBean = childBeansl3.get(k);
                    if (childBean.getId() == district_id) {
                        dInit = k;
                    }
                    tempDisBean.add(new TempAddrBean(childBean.getName(), childBean.getId()));
                }
                tempDisBeans.add(tempDisBean);
            }
            options2Items.add(tempCityBeans);
            options3Items.add(tempDisBeans);
        }
        isReady = true;
    }


    /**
     * Lines are joined without separators, which JSON parsing tolerates because newlines are only
     * whitespace. After an IOException, whatever was read so far is returned. The reader, and the
     * asset stream with it, is closed either way.
     */
    public String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    @OnClick({R.id.aana_save_tv, R.id.aana_choosezone_layout, R.id.aana_male_layout, R.id.aana_female_layout, R.id.aana_setdefault_layout, R.id.aana_delete_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aana_choosezone_layout:
                if (isReady) {
                    showPicker();
                } else {
                    //数据正在加载
                    Toast.makeText(this, "请等待数据初始化", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.aana_delete_layout:
                // Uses addressBean directly, so this branch relies on the edit case, where
                // onCreate received an address.
                deleteAddress(addressBean.getId());
                break;
            case R.id.aana_setdefault_layout:
                if (isdefault) {
                    isdefault = false;
                    aanaIsdefaultIv.setImageResource(R.drawable.ic_uncheck);
                } else {
                    isdefault = true;
                    aanaIsdefaultIv.setImageResource(R.drawable.ic_check);
                }
                break;
            case R.id.aana_female_layout:
                if (ismale) {
                    aanaMaleIv.setImageResource(R.drawable.ic_uncheck);
                    aanaFemaleIv.setImageResource(R.drawable.ic_check);
                    ismale = false;
                }
                break;
            case R.id.aana_male_layout:
                if (!ismale) {
                    aanaMaleIv.setImageResource(R.drawable.ic_check);
                    aanaFemaleIv.setImageResource(R.drawable.ic_uncheck);
                    ismale = true;
                }
                break;
            case R.id.aana_save_tv:
                // A new address has all three ids at 0, so the user must pick a region first. A
                // loaded or picked address passes with positive ids.
                if (province_id <= 0 || city_id <= 0 || district_id <= 0) {
                    Toast.makeText(mContext, "请选择收货地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(aanaAddressEt.getText().toString().trim())) {
                    Toast.makeText(mContext, "请填写具体门牌号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(aanaNameEt.getText().toString().trim())) {
                    Toast.makeText(mContext, "请填写收货人姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Utils.isPhone decides which numbers count as valid. The checks run in this order
                // and stop at the first failure, each with its own toast.
                if (!Utils.isPhone(aanaPhoneEt.getText().toString().trim())) {
                    Toast.makeText(mContext, getString(R.string.pls_input_valid_mobile), Toast.LENGTH_SHORT).show();
                    return;
                }
                addNewAddr();
                break;
        }
    }

    private void deleteAddress(int id) {
        UserApi apiService = new Novate.NetworkApiBuilder(mContext).build().getRetrofit().create(UserApi.class);
        RtHttp.with(mContext)
                .setObservable(apiService.deleteAddress(Sp.getSp(mContext, "user").get("token"), id, Sp.getSp(mContext, "user").getInt("uid")))
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<Object>() {
                    @Override
                    public void onNext(Object entity) {
                        finish();
                    }
                }));
    }

    private void addNewAddr() {
        // Builds the form for editAddr. The same call creates or updates an address, told apart by
        // the id entry.
        HashMap<String, Object> formMap = new HashMap<>();
        formMap.put("token", Sp.getSp(mContext, "user").get("token"));
        //id为空时表示新增地址
        if (addrId > 0) {
            formMap.put("id", addrId);
        } else {
            formMap.put("id", "");
        }
        // uid is read as an int from Sp and sent along with the token.
        formMap.put("uid", Sp.getSp(mContext, "user").getInt("uid"));
        formMap.put("receiver", aanaNameEt.getText().toString().trim());
        formMap.put("mobile", aanaPhoneEt.getText().toString().trim());
        formMap.put("province", province_id);
        formMap.put("city", city_id);
        formMap.put("district", district_id);
        formMap.put("address", aanaAddressEt.getText().toString().trim());
        // The stored gender is one of two fixed labels; onCreate later maps any label containing 女
        // back to female.
        if (ismale) {
            formMap.put("gender", "先生");
        } else {
            formMap.put("gender", "女士");
        }
        if (isdefault) {
            formMap.put("default_state", 1);
        } else {
            formMap.put("default_state", 0);
        }
        // Each name travels with its id. Both come from the same source, either the loaded address
        // or the same picker choice, so the pairs stay consistent.
        formMap.put("province_name", province_name);
        formMap.put("city_name", city_name);
        formMap.put("district_name", district_name);
        UserApi apiService = new Novate.NetworkApiBuilder(mContext).build().getRetrofit().create(UserApi.class);
        RtHttp.with(mContext)
                .setObservable(apiService.editAddr(formMap))
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<Object>() {
                    @Override
                    public void onNext(Object entity) {
                        // The screen closes only from onNext, so the form stays open until that
                        // callback runs.
                        finish();
                    }
                }));


    }

    /**
     * Picker start positions found by parseJson and read by showPicker through setSelectOptions.
     */
    private int pInit;
    private int cInit;
    private int dInit;

    /**
     * Builds a new picker on each call, opened at pInit, cInit and dInit. The three selected
     * positions index the parallel lists directly, so option2 must be valid within
     * options2Items.get(options1), and options3 within options3Items.get(options1).get(option2).
     */
    private void showPicker() {
        OptionsPickerView pv = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = "" + options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(option2).getPickerViewText()
                        + options3Items.get(options1).get(option2).get(options3).getPickerViewText();
                aanaZoneTv.setText(tx);
                // Both id and name of every level are replaced, so the save form sends the new
                // choice consistently. pInit, cInit and dInit are not updated, so reopening the
                // picker starts from the position found at load.
                province_id = options1Items.get(options1).getId();
                province_name = options1Items.get(options1).getName();
                city_id = options2Items.get(options1).get(option2).getId();
                city_name = options2Items.get(options1).get(option2).getName();
                district_id = options3Items.get(options1).get(option2).get(options3).getId();
                district_name = options3Items.get(options1).get(option2).get(options3).getName();


            }
        }).setSelectOptions(pInit, cInit, dInit)
                .build();
        pv.setPicker(options1Items, options2Items, options3Items);
        pv.show();
    }

    /**
     * Picker item for the city and district levels. It keeps the region id next to the text the
     * picker shows, so the select callback can read both.
     */
    class TempAddrBean implements IPickerViewData {

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        private int id;

        public TempAddrBean(String name, int id) {

            this.name = name;
            this.id = id;
        }


        @Override
        public String getPickerViewText() {
            return name;
        }
    }
}
