/*
 * Lets the user request an invoice against their account balance. On creation it sends three
 * requests: the invoicable balance, the invoice settings and the last-used invoice details. Their
 * answers come back in onDataLoaded by tag, in any order. The shared InvoiceForm is created before
 * these requests, because the settings and preset answers are handed straight to it. Submitting
 * turns the typed amount and the form into one application that is sent as JSON.
 */
package cn.galtalix.car.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.galtalix.car.android.api.CarApi;
import cn.galtalix.car.android.entity.InvoiceApplyEntity;
import cn.galtalix.car.android.entity.InvoiceConfigEntity;
import cn.galtalix.car.android.entity.InvoicePresetInfoEntity;
import cn.galtalix.car.android.view.ActionBarView;
import cn.mingruiyun.car.chuxing.R;

import com.google.gson.Gson;

import java.math.BigDecimal;

/**
 * 按余额开发票：显示可开票金额（默认全部开具），填写发票信息后提交申请。
 */
public class InvoiceByBalanceActivity extends BaseActivity {

    private InvoiceForm form;
    private EditText moneyInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_by_balance);
        ((ActionBarView) findViewById(R.id.action_bar)).setTextViewText("按余额开票");
        moneyInput = (EditText) findViewById(R.id.et_money);
        form = new InvoiceForm(this);
        CarApi.getInvoiceBalance(context, this);
        CarApi.getInvoiceConfig(context, this);
        CarApi.getPresetInvoiceInfo(context, this);
    }

    public void onClickListener(View v) {
        if (v.getId() == R.id.btn_apply) {
            BigDecimal money;
            try {
                // An empty or non-numeric field throws here and stops submission with a prompt. A
                // value such as "12.345" is accepted and rounded later by the form.
                money = new BigDecimal(moneyInput.getText().toString().trim());
            } catch (NumberFormatException e) {
                showToast("请输入开票金额");
                return;
            }
            InvoiceApplyEntity apply = form.build(money);
            if (apply != null) {
                showLoading("");
                // 按余额开票没有行程
                CarApi.applyInvoice(context, "", new Gson().toJson(apply), this);
            }
        }
    }

    @Override
    public boolean onDataLoaded(Object tag, Object data) {
        switch ((Integer) tag) {
            case 66:
                ((TextView) findViewById(R.id.tv_balance)).setText("可开票金额：￥" + data);
                // The same balance string fills the amount field, so submitting without editing
                // sends exactly the shown balance.
                moneyInput.setText((String) data);
                return true;
            case 67:
                form.showConfig((InvoiceConfigEntity) data);
                return true;
            case 68:
                form.showPreset((InvoicePresetInfoEntity) data);
                return true;
            case 69:
                dismissLoading();
                showToast("发票申请已提交");
                finish();
                return true;
            default:
                return false;
        }
    }
}
