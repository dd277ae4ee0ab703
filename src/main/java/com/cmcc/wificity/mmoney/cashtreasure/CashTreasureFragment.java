package com.cmcc.wificity.mmoney.cashtreasure;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcc.wificity.mmoney.R;
import com.cmcc.wificity.mmoney.action.Actions;
import com.cmcc.wificity.mmoney.activity.CashInActivity;
import com.cmcc.wificity.mmoney.activity.CashManagerActivity;
import com.cmcc.wificity.mmoney.activity.CashOutActivity;
import com.cmcc.wificity.mmoney.activity.ChargeActivity;
import com.cmcc.wificity.mmoney.activity.HoldsDetailActivity;
import com.cmcc.wificity.mmoney.activity.ProductRecordActivity;
import com.cmcc.wificity.mmoney.activity.ProfitRecordActivity;
import com.cmcc.wificity.mmoney.activity.RemitActivity;
import com.cmcc.wificity.mmoney.activity.TrustDetailActivity;
import com.cmcc.wificity.mmoney.adapter.PairAdapter;
import com.cmcc.wificity.mmoney.bean.AccountInfoBean;
import com.cmcc.wificity.mmoney.common.AppConfig;
import com.cmcc.wificity.mmoney.manager.ActiveAccountRequest;
import com.cmcc.wificity.mmoney.manager.MineQueryManager;
import com.cmcc.wificity.mmoney.manager.ModifyAccountManager;
import com.cmcc.wificity.mmoney.view.CustomToast;
import com.cmcc.wificity.mmoney.view.MMoneyGallery;
import com.cmcc.wificity.mmoney.view.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

import com.cmcc.wificity.plus.core.utils.des.DesEncryptor;

public final class CashTreasureFragment extends LoadingFragment
  implements View.OnClickListener, AdapterView.OnItemSelectedListener
{
  private ImageButton refreshButton;
  private RoundImageView userLogo;
  private RelativeLayout cashInEntry;
  private RelativeLayout cashOutEntry;
  private LinearLayout trustDetailEntry;
  private LinearLayout holdsDetailEntry;
  private LinearLayout profitRecordEntry;
  private LinearLayout productRecordEntry;
  private AlertDialog operationDialog;
  private LinearLayout buyLayout;
  private LinearLayout redeemLayout;
  TextView nameText;
  TextView accountText;
  TextView lastNumText;
  TextView moneyText;
  TextView activateText;
  TextView profitText;
  AccountInfoBean accountInfo;
  private boolean isCashIn = true;

  public final int cashInRequestCode = 300;

  public final int chargeRequestCode = 400;

  @Override
  public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    View localView = paramLayoutInflater.inflate(R.layout.mmoney_mine_fragment, null);

    this.cashInEntry = ((RelativeLayout)localView.findViewById(R.id.account_rl));
    this.cashOutEntry = ((RelativeLayout)localView.findViewById(R.id.cash_rl));
    this.cashInEntry.setOnClickListener(this);
    this.cashOutEntry.setOnClickListener(this);

    this.nameText = ((TextView)localView.findViewById(R.id.account_num_tv));
    this.accountText = ((TextView)localView.findViewById(R.id.account_bank_tv));
    this.lastNumText = ((TextView)localView.findViewById(R.id.account_last_num_tv));
    this.moneyText = ((TextView)localView.findViewById(R.id.account_balance_detail_tv));
    this.profitText = ((TextView)localView.findViewById(R.id.cash_balance_detail_tv));

    this.trustDetailEntry = ((LinearLayout)localView.findViewById(R.id.trust_ll));
    this.trustDetailEntry.setOnClickListener(this);
    this.holdsDetailEntry = ((LinearLayout)localView.findViewById(R.id.holds_ll));
    this.holdsDetailEntry.setOnClickListener(this);
    this.productRecordEntry = ((LinearLayout)localView.findViewById(R.id.product_record_ll));
    this.productRecordEntry.setOnClickListener(this);
    this.profitRecordEntry = ((LinearLayout)localView.findViewById(R.id.profit_ll));
    this.profitRecordEntry.setOnClickListener(this);

    this.refreshButton = ((ImageButton)localView.findViewById(R.id.modify_ib));
    this.refreshButton.setOnClickListener(this);
    this.activateText = ((TextView)localView.findViewById(R.id.active_tv));
    this.activateText.setOnClickListener(this);
    this.userLogo = ((RoundImageView)localView.findViewById(R.id.photo));

    DisplayImageOptions localDisplayImageOptions = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().showImageForEmptyUri(R.drawable.mmoney_mine_default_photo).showImageOnFail(R.drawable.mmoney_mine_default_photo).showStubImage(R.drawable.mmoney_mine_default_photo).build();
    ImageLoader.getInstance().displayImage(AppConfig.getInstance(getActivity()).getString("userlogourl"), this.userLogo, localDisplayImageOptions);
    queryAccountInfo();

    return localView;
  }

  @Override
  public final void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    queryAccountInfo();
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
  }

  @Override
  public final void a(Bundle paramBundle)
  {
    super.a(paramBundle);
  }

  @Override
  public final void d()
  {
    super.d();
  }

  @Override
  public final void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    case R.id.active_tv:
      requestActivation();
      break;
    case R.id.modify_ib:
      if (!FinanceHomeFragment.activated) {
        queryModifyAcctUrl();
        break;
      }
      CustomToast.makeCustom(getActivity(), "已激活账户不能进行修改").show();
      break;
    case R.id.account_rl:
      this.isCashIn = true;
      if (FinanceHomeFragment.activated)
        showOperationPanel();
      else
        showActivatePrompt();
      break;
    case R.id.cash_rl:
      this.isCashIn = false;
      if (FinanceHomeFragment.activated)
        if (!FinanceHomeFragment.cashInEnabled)
          new AlertDialog.Builder(getActivity()).setTitle("您还没有签约现金宝,签约后方可操作").setPositiveButton("签约", new SignDialogListener(this)).setNegativeButton("取消" , null ).create().show();
        else
          showOperationPanel();
      else
        showActivatePrompt();
      break;
    case R.id.trust_ll:
      startActivity(new Intent(getActivity(), TrustDetailActivity.class));
      break;
    case R.id.holds_ll:
      startActivity(new Intent(getActivity(), HoldsDetailActivity.class));
      break;
    case R.id.product_record_ll:
      startActivity(new Intent(getActivity(), ProductRecordActivity.class));
      break;
    case R.id.profit_ll:
      startActivity(new Intent(getActivity(), ProfitRecordActivity.class));
      break;
    case R.id.in_bt:
      startActivityForResult(new Intent(getActivity(), CashInActivity.class), 300);
      if (!this.operationDialog.isShowing())
        break;
      this.operationDialog.dismiss();
      break;
    case R.id.out_bt:
      Intent localIntent = new Intent(getActivity(), CashOutActivity.class);
      localIntent.putExtra("money", this.profitText.getText());
      startActivityForResult(localIntent, 300);
      if (!this.operationDialog.isShowing())
        break;
      this.operationDialog.dismiss();
      break;
    case R.id.manager_bt:
      startActivity(new Intent(getActivity(), CashManagerActivity.class));
      if (!this.operationDialog.isShowing())
        break;
      this.operationDialog.dismiss();
      break;
    case R.id.cancle_ib:
      if ((this.operationDialog == null) || (!this.operationDialog.isShowing()))
        break;
      this.operationDialog.dismiss();
      break;
    case R.id.charge_bt:
      if (this.operationDialog.isShowing())
        this.operationDialog.dismiss();
      localIntent = new Intent(getActivity(), ChargeActivity.class);
      localIntent.putExtra("account", this.accountText.getText());
      localIntent.putExtra("lastNum", this.lastNumText.getText());
      startActivityForResult(localIntent, 400);
      break;
    case R.id.cash_bt:
      if (this.operationDialog.isShowing())
        this.operationDialog.dismiss();
      localIntent = new Intent(getActivity(), RemitActivity.class);
      localIntent.putExtra("account", this.accountText.getText());
      localIntent.putExtra("lastNum", this.lastNumText.getText());
      localIntent.putExtra("money", this.moneyText.getText());
      startActivityForResult(localIntent, 400);
      break;
    }
  }

  @Override
  public final void onItemSelected(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Animation localAnimation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_big);
    Animation localAnimation2 = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_small);
    localAnimation1.setFillAfter(true);
    localAnimation2.setFillAfter(true);
    paramView.startAnimation(localAnimation1);
    for (int i = 0; i < paramAdapterView.getChildCount(); i++)
    {
      if (paramAdapterView.getChildAt(i) != paramView)
        paramAdapterView.getChildAt(i).startAnimation(localAnimation2);
    }
    // the first gallery page shows the buy panel, the second the redeem panel
    if (paramInt == 0)
    {
      this.buyLayout.setVisibility(0);
      this.redeemLayout.setVisibility(8);
    }
    else
    {
      this.buyLayout.setVisibility(8);
      this.redeemLayout.setVisibility(0);
    }
  }

  @Override
  public final void onNothingSelected(AdapterView<?> paramAdapterView)
  {
  }

  final void requestActivation()
  {
    ActiveAccountRequest localActiveAccountRequest = new ActiveAccountRequest(getActivity(), "http://203.0.113.67/Financial/client/business");
    JSONObject localJSONObject1 = new JSONObject();
    JSONObject localJSONObject2 = new JSONObject();
    JSONObject localJSONObject3 = new JSONObject();
    try
    {
      localJSONObject2.put("action", Actions.FINANCIAL_ACTIVE_ACTION);
      localJSONObject2.put("digest", DesEncryptor.encrypt(String.valueOf(Actions.FINANCIAL_ACTIVE_ACTION) + "YOUR_DIGEST_SALT", "YOUR_DES_KEY"));
      localJSONObject2.put("userId", AppConfig.getInstance(getActivity()).getString("user_userId"));
      localJSONObject2.put("tokenId", AppConfig.getInstance(getActivity()).getString("usertokenId"));
      localJSONObject1.put("head", localJSONObject2);
      localJSONObject1.put("body", localJSONObject3);
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    try
    {
      StringEntity localStringEntity = new StringEntity(DesEncryptor.encrypt(localJSONObject1.toString(), "YOUR_DES_KEY"), "UTF-8");
      localActiveAccountRequest.listener = new ActivateResultCallback(this);
      localActiveAccountRequest.post(localStringEntity);
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException)
    {
      localUnsupportedEncodingException.printStackTrace();
    }
  }

  final void showActivatePrompt()
  {
    new AlertDialog.Builder(getActivity()).setMessage(getString(R.string.activie_your_account)).setPositiveButton("激活", new ActivateDialogListener(this)).setNegativeButton("取消", null).create().show();
  }
  final void queryModifyAcctUrl() {
    ModifyAccountManager modifyAccountManager = new ModifyAccountManager(getActivity(),"http://203.0.113.67/Financial/client/business");
    JSONObject jsonRoot = new JSONObject();
    JSONObject jsonHead = new JSONObject();
    JSONObject jsonBody = new JSONObject();
    try {
      jsonHead.put("action", Actions.MODIFY_BIND_ACCT_ACTION);
      jsonHead.put("digest", DesEncryptor.encrypt((new StringBuilder(String.valueOf(Actions.MODIFY_BIND_ACCT_ACTION)))
              .append("YOUR_DIGEST_SALT").toString(), "YOUR_DES_KEY"));
      jsonHead.put("userId", AppConfig.getInstance(getActivity()).getString("user_userId"));
      jsonHead.put("tokenId",AppConfig.getInstance(getActivity()).getString("usertokenId"));
      jsonRoot.put("head", jsonHead);
      jsonRoot.put("body", jsonBody);
    } catch (JSONException ex) {
      ex.printStackTrace();
    }
    try {
      StringEntity postStringEntity = new StringEntity(DesEncryptor.encrypt(jsonRoot.toString(), "YOUR_DES_KEY"), "UTF-8");
      modifyAccountManager.listener = new ModifyAccountUrlCallback(this);
      modifyAccountManager.post(postStringEntity);
    }catch(UnsupportedEncodingException ex) {
      ex.printStackTrace();
    }

  }

  private void showOperationPanel()
  {
    this.operationDialog = new AlertDialog.Builder(getActivity()).setTitle("").setMessage("").create();
    View localView = LayoutInflater.from(getActivity()).inflate(R.layout.mmoney_mine_more_dialog, null);
    localView.findViewById(R.id.cancle_ib).setOnClickListener(this);

    MMoneyGallery localMMoneyGallery = (MMoneyGallery)localView.findViewById(R.id.mmoney_mien_more_gallery);
    localMMoneyGallery.setOnItemSelectedListener(this);
    localMMoneyGallery.setAdapter(new PairAdapter(getActivity(), new String[] { getString(R.string.mine_account_balance), getString(R.string.mine_balance) }, new String[] { this.moneyText
      .getText()
      .toString(), this.profitText
      .getText().toString() }));

    this.buyLayout = ((LinearLayout)localView.findViewById(R.id.account_ll));
    this.redeemLayout = ((LinearLayout)localView.findViewById(R.id.cash_ll));
    ((Button)localView.findViewById(R.id.charge_bt)).setOnClickListener(this);
    ((Button)localView.findViewById(R.id.cash_bt)).setOnClickListener(this);
    ((Button)localView.findViewById(R.id.in_bt)).setOnClickListener(this);
    ((Button)localView.findViewById(R.id.out_bt)).setOnClickListener(this);
    ((Button)localView.findViewById(R.id.manager_bt)).setOnClickListener(this);
    if (this.isCashIn)
    {
      localMMoneyGallery.setSelection(0);
      this.buyLayout.setVisibility(0);
      this.redeemLayout.setVisibility(8);
    }
    else
    {
      localMMoneyGallery.setSelection(1);
      this.buyLayout.setVisibility(8);
      this.redeemLayout.setVisibility(0);
    }
    this.operationDialog.show();
    this.operationDialog.setContentView(localView);
    Window localWindow = this.operationDialog.getWindow();
    localWindow.setGravity(80);
    localWindow.setWindowAnimations(R.style.mmoney_mine_more_dialog);
    this.operationDialog.setCanceledOnTouchOutside(true);

    // full screen width, half screen height at the bottom
    android.util.DisplayMetrics localDisplayMetrics = new android.util.DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
    android.view.WindowManager.LayoutParams localLayoutParams = this.operationDialog.getWindow().getAttributes();
    localLayoutParams.width = localDisplayMetrics.widthPixels;
    localLayoutParams.height = (localDisplayMetrics.heightPixels / 2);
    this.operationDialog.getWindow().setAttributes(localLayoutParams);
  }

  final void queryAccountInfo()
  {
    MineQueryManager localMineQueryManager = new MineQueryManager(getActivity(), "http://203.0.113.67/Financial/client/business");
    JSONObject localJSONObject1 = new JSONObject();
    JSONObject localJSONObject2 = new JSONObject();
    JSONObject localJSONObject3 = new JSONObject();
    try
    {
      localJSONObject3.put("IPAddr", "192.168.1.1");
      localJSONObject2.put("action", Actions.QUERY_USER_ACCT_INFO_ACTION);
      localJSONObject2.put("digest", DesEncryptor.encrypt(String.valueOf(Actions.QUERY_USER_ACCT_INFO_ACTION) + "YOUR_DIGEST_SALT", "YOUR_DES_KEY"));
      localJSONObject2.put("userId", AppConfig.getInstance(getActivity()).getString("user_userId"));
      localJSONObject2.put("tokenId", AppConfig.getInstance(getActivity()).getString("usertokenId"));
      localJSONObject1.put("head", localJSONObject2);
      localJSONObject1.put("body", localJSONObject3);
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    try
    {
      StringEntity localStringEntity = new StringEntity(DesEncryptor.encrypt(localJSONObject1.toString(), "YOUR_DES_KEY"), "UTF-8");
      localMineQueryManager.listener = new AccountInfoCallback(this);
      localMineQueryManager.post(localStringEntity);
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException)
    {
      localUnsupportedEncodingException.printStackTrace();
    }
  }
}
