/*
 * Drives the invoice form that both invoicing screens include, reading and writing its views
 * through the owning activity. Three spinners form a cascading province, city and area picker fed
 * by RegionDataLoader. shownProvince and shownCity remember what the city and area spinners
 * currently list, so their adapters are swapped only when a parent level changes. The screen
 * passes in settings and preset data as they load, and build reads the fields back into an
 * InvoiceApplyEntity or rejects incomplete input. It must be created after setContentView, because
 * the constructor looks up the spinners at once.
 */
package cn.galtalix.car.android.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import cn.galtalix.car.android.entity.InvoiceApplyEntity;
import cn.galtalix.car.android.entity.InvoiceConfigEntity;
import cn.galtalix.car.android.entity.InvoicePresetInfoEntity;
import cn.galtalix.car.android.utils.RegionDataLoader;
import cn.galtalix.car.android.utils.UserInfoCache;
import cn.mingruiyun.car.chuxing.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * 开发票的表单（layout/include_invoice_form）：抬头、收件人、电话、省市区三级联动、详细地址。
 * 按行程和按余额开票两个页面共用；配置和预设信息由页面请求后交给这里显示。
 */
class InvoiceForm implements AdapterView.OnItemSelectedListener {

    private final Activity activity;
    private final RegionDataLoader region;
    private final Spinner provinceSpinner;
    private final Spinner citySpinner;
    private final Spinner areaSpinner;
    /**
     * Both start at -1 so the first showRegion call always installs both child adapters.
     */
    private int shownProvince = -1;
    private int shownCity = -1;
    /**
     * Stays null until showConfig runs; in that case build sends empty content and marks postage
     * as payable.
     */
    private InvoiceConfigEntity config;

    InvoiceForm(Activity activity) {
        this.activity = activity;
        region = new RegionDataLoader(activity);
        provinceSpinner = (Spinner) activity.findViewById(R.id.sp_province);
        citySpinner = (Spinner) activity.findViewById(R.id.sp_city);
        areaSpinner = (Spinner) activity.findViewById(R.id.sp_area);
        provinceSpinner.setAdapter(adapter(region.getProvinceNames()));
        provinceSpinner.setOnItemSelectedListener(this);
        citySpinner.setOnItemSelectedListener(this);
        // Opens on the first province, its first city and its first area.
        showRegion(0, 0, 0);
    }

    void showConfig(InvoiceConfigEntity config) {
        this.config = config;
        ((TextView) activity.findViewById(R.id.tv_invoice_content)).setText("发票内容：" + config.getInvoiceContent());
        ((TextView) activity.findViewById(R.id.tv_invoice_hint)).setText("满" + config.getMinimumMoney() + "元可开票，满"
                + config.getFreePost() + "元包邮，不足时邮费到付");
    }

    /**
     * 用上次开票时的信息填写表单；没有预设时各项为空，地区为第一项
     */
    void showPreset(InvoicePresetInfoEntity preset) {
        setText(R.id.et_invoice_title, preset.getInvoicetitle());
        setText(R.id.et_link_man, preset.getLinkMan());
        setText(R.id.et_link_tel, preset.getLinkTel());
        setText(R.id.et_address, preset.getDetilsAddress());
        // Yields three indices; e.g. a parsed (3, 2, 5) selects the fourth province, its third
        // city and its sixth area.
        int[] indices = region.parseRegionIndices(preset.getLocalArea());
        showRegion(indices[0], indices[1], indices[2]);
    }

    /**
     * 按表单生成开票申请；有未填的项时提示并返回 null
     */
    InvoiceApplyEntity build(BigDecimal money) {
        String title = getText(R.id.et_invoice_title);
        String linkMan = getText(R.id.et_link_man);
        String linkTel = getText(R.id.et_link_tel);
        String address = getText(R.id.et_address);
        // All four fields are trimmed when read, so whitespace-only input counts as missing.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(linkMan) || TextUtils.isEmpty(linkTel) || TextUtils.isEmpty(address)) {
            ((BaseActivity) activity).showToast("请填写完整的发票信息");
            return null;
        }
        String province = selected(provinceSpinner);
        String city = selected(citySpinner);
        String area = selected(areaSpinner);
        InvoiceApplyEntity apply = new InvoiceApplyEntity();
        apply.setApplySource("APP");
        apply.setBizType("SC");
        apply.setInvalidFlag("0");
        apply.setCusID(UserInfoCache.getCusId(activity));
        apply.setInvoicetitle(title);
        apply.setInvoiceContent(config == null ? "" : config.getInvoiceContent());
        // e.g. 12.345 becomes "12.35" and 100 becomes "100.00".
        apply.setApplyMoney(money.setScale(2, RoundingMode.HALF_UP).toPlainString());
        // With a free-postage threshold of 100, an amount of 120 gives "0" and 80 gives "1"; a
        // missing config always gives "1".
        apply.setIsPayPostage(config != null && money.compareTo(new BigDecimal(config.getFreePost())) >= 0 ? "0" : "1");
        apply.setLinkMan(linkMan);
        apply.setLinkTel(linkTel);
        apply.setProvinceName(province);
        apply.setCityName(city);
        apply.setAreaName(area);
        // 直辖市的省名与市名相同，只写两级，与 RegionDataLoader.parseRegionIndices 的两级写法一致
        apply.setLocalArea((province.equals(city) ? province + " " + area : province + " " + city + " " + area).trim());
        apply.setDetilsAddress(address);
        return apply;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Comparing with the shown indices ignores the callbacks fired by showRegion's own
        // setSelection calls, so a preset's city and area are not reset to the first item.
        if (parent == provinceSpinner && position != shownProvince) {
            showRegion(position, 0, 0);
        } else if (parent == citySpinner && position != shownCity) {
            // A new city keeps the province and resets the area to its first item.
            showRegion(shownProvince, position, 0);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    private void showRegion(int province, int city, int area) {
        // The city adapter changes only with the province, while the area list changes when either
        // level changes.
        if (province != shownProvince) {
            citySpinner.setAdapter(adapter(region.getCityNames().get(province)));
        }
        if (province != shownProvince || city != shownCity) {
            areaSpinner.setAdapter(adapter(region.getAreaNames().get(province).get(city)));
        }
        // Recorded before the setSelection calls, so the selection callbacks they trigger see
        // matching values.
        shownProvince = province;
        shownCity = city;
        provinceSpinner.setSelection(province);
        citySpinner.setSelection(city);
        areaSpinner.setSelection(area);
    }

    private ArrayAdapter<String> adapter(List<String> names) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    private static String selected(Spinner spinner) {
        Object item = spinner.getSelectedItem();
        // An empty adapter has no selected item, and that case yields an empty name.
        return item == null ? "" : item.toString();
    }

    private void setText(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String getText(int id) {
        return ((EditText) activity.findViewById(id)).getText().toString().trim();
    }
}
