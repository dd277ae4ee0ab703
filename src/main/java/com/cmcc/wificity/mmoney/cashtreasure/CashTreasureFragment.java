/*
 * Shows the user's account and cash-fund balances and routes every action on them. onCreateView
 * binds the views and calls queryAccountInfo, whose AccountInfoCallback fills the package-private
 * views and accountInfo. The account and cash entries open a bottom panel only when the static
 * FinanceHomeFragment.activated flag is set, and the cash entry also needs cashInEnabled;
 * otherwise an activation prompt or a signing dialog appears. Each server call builds a JSON head
 * with action, encrypted digest, user id and token id, DES-encrypts the whole text and posts it
 * with a callback attached. Returning from any started activity re-runs the account query, so the
 * balances stay current.
 */
package com.cmcc.wificity.mmoney.cashtreasure;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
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
  private ImageButton modifyButton;
  private RoundImageView userLogo;
  private RelativeLayout accountBalanceEntry;
  private RelativeLayout cashBalanceEntry;
  private LinearLayout trustDetailEntry;
  private LinearLayout holdsDetailEntry;
  private LinearLayout profitRecordEntry;
  private LinearLayout productRecordEntry;
  private AlertDialog operationDialog;
  private LinearLayout accountPanel;
  private LinearLayout cashPanel;
  /**
   * These views and accountInfo stay package-private because AccountInfoCallback writes them after
   * each query; they are null until onCreateView runs.
   */
  TextView nameText;
  TextView bankText;
  TextView lastNumText;
  TextView accountBalanceText;
  TextView activateText;
  TextView cashBalanceText;
  AccountInfoBean accountInfo;
  /**
   * Chooses the gallery page that showOperationPanel opens on; onClick sets it from the tapped
   * entry, true for account and false for cash.
   */
  private boolean showAccountPage = true;

  /**
   * onActivityResult ignores the request code and re-queries on any result, so out_bt and cash_bt
   * passing the literals 300 and 400 behave the same.
   */
  public final int cashInRequestCode = 300;

  public final int chargeRequestCode = 400;

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View rootView = inflater.inflate(R.layout.mmoney_mine_fragment, null);

    this.accountBalanceEntry = ((RelativeLayout)rootView.findViewById(R.id.account_rl));
    this.cashBalanceEntry = ((RelativeLayout)rootView.findViewById(R.id.cash_rl));
    this.accountBalanceEntry.setOnClickListener(this);
    this.cashBalanceEntry.setOnClickListener(this);

    this.nameText = ((TextView)rootView.findViewById(R.id.account_num_tv));
    this.bankText = ((TextView)rootView.findViewById(R.id.account_bank_tv));
    this.lastNumText = ((TextView)rootView.findViewById(R.id.account_last_num_tv));
    this.accountBalanceText = ((TextView)rootView.findViewById(R.id.account_balance_detail_tv));
    this.cashBalanceText = ((TextView)rootView.findViewById(R.id.cash_balance_detail_tv));

    this.trustDetailEntry = ((LinearLayout)rootView.findViewById(R.id.trust_ll));
    this.trustDetailEntry.setOnClickListener(this);
    this.holdsDetailEntry = ((LinearLayout)rootView.findViewById(R.id.holds_ll));
    this.holdsDetailEntry.setOnClickListener(this);
    this.productRecordEntry = ((LinearLayout)rootView.findViewById(R.id.product_record_ll));
    this.productRecordEntry.setOnClickListener(this);
    this.profitRecordEntry = ((LinearLayout)rootView.findViewById(R.id.profit_ll));
    this.profitRecordEntry.setOnClickListener(this);

    this.modifyButton = ((ImageButton)rootView.findViewById(R.id.modify_ib));
    this.modifyButton.setOnClickListener(this);
    this.activateText = ((TextView)rootView.findViewById(R.id.active_tv));
    this.activateText.setOnClickListener(this);
    this.userLogo = ((RoundImageView)rootView.findViewById(R.id.photo));

    // The default photo is used for an empty URL, for a failed load and while loading; results are
    // cached in memory and on disk.
    DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().showImageForEmptyUri(R.drawable.mmoney_mine_default_photo).showImageOnFail(R.drawable.mmoney_mine_default_photo).showStubImage(R.drawable.mmoney_mine_default_photo).build();
    ImageLoader.getInstance().displayImage(AppConfig.getInstance(getActivity()).getString("userlogourl"), this.userLogo, imageOptions);
    // Queried last so that every view the callback writes is already bound; the query runs again
    // each time the view is recreated.
    queryAccountInfo();

    return rootView;
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Re-queries for every request and result code, including a cancelled activity, so balances
    // changed on other screens show on return.
    queryAccountInfo();
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public final void a(Bundle savedInstanceState)
  {
    super.a(savedInstanceState);
  }

  @Override
  public final void d()
  {
    super.d();
  }

  @Override
  public final void onClick(View view)
  {
    switch (view.getId())
    {
    // Starts activation directly, without the prompt that the entries show.
    case R.id.active_tv:
      requestActivation();
      break;
    case R.id.modify_ib:
      // Binding changes are allowed only before activation; an activated account gets a toast
      // instead.
      if (!FinanceHomeFragment.activated) {
        queryModifyAcctUrl();
        break;
      }
      CustomToast.makeCustom(getActivity(), "已激活账户不能进行修改").show();
      break;
    case R.id.account_rl:
      this.showAccountPage = true;
      if (FinanceHomeFragment.activated)
        showOperationPanel();
      else
        showActivatePrompt();
      break;
    case R.id.cash_rl:
      this.showAccountPage = false;
      // The first else binds to the inner if: activated but unsigned offers signing, activated and
      // signed opens the panel, and the outer else prompts for activation.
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
    // These buttons exist only in the panel built by showOperationPanel, which assigns
    // operationDialog first, so it is never null here.
    case R.id.in_bt:
      startActivityForResult(new Intent(getActivity(), CashInActivity.class), cashInRequestCode);
      if (!this.operationDialog.isShowing())
        break;
      this.operationDialog.dismiss();
      break;
    case R.id.out_bt:
      Intent intent = new Intent(getActivity(), CashOutActivity.class);
      // The cash balance goes along as the formatted text shown on screen, not as the bean's
      // value.
      intent.putExtra("money", this.cashBalanceText.getText());
      startActivityForResult(intent, 300);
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
      // The panel is dismissed before the charge screen starts, and that screen receives the bank
      // and last-digits text as displayed.
      if (this.operationDialog.isShowing())
        this.operationDialog.dismiss();
      intent = new Intent(getActivity(), ChargeActivity.class);
      intent.putExtra("account", this.bankText.getText());
      intent.putExtra("lastNum", this.lastNumText.getText());
      startActivityForResult(intent, chargeRequestCode);
      break;
    case R.id.cash_bt:
      if (this.operationDialog.isShowing())
        this.operationDialog.dismiss();
      // The remit screen gets the same bank details plus the account balance text.
      intent = new Intent(getActivity(), RemitActivity.class);
      intent.putExtra("account", this.bankText.getText());
      intent.putExtra("lastNum", this.lastNumText.getText());
      intent.putExtra("money", this.accountBalanceText.getText());
      startActivityForResult(intent, 400);
      break;
    }
  }

  @Override
  public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
  {
    // Animations are loaded fresh on each selection; setFillAfter keeps each view at its scaled
    // end state, so the selected item stays enlarged and the rest stay shrunk until the next
    // selection.
    Animation scaleBigAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_big);
    Animation scaleSmallAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_small);
    scaleBigAnimation.setFillAfter(true);
    scaleSmallAnimation.setFillAfter(true);
    view.startAnimation(scaleBigAnimation);
    // Only the adapter view's current children are visited; every one except the selected view
    // gets the shrinking animation.
    for (int i = 0; i < parent.getChildCount(); i++)
    {
      if (parent.getChildAt(i) != view)
        parent.getChildAt(i).startAnimation(scaleSmallAnimation);
    }
    // the first gallery page shows the account panel, the second the cash panel
    if (position == 0)
    {
      // Both panels are assigned in showOperationPanel, the only place this listener is
      // registered, so they are non-null here.
      this.accountPanel.setVisibility(View.VISIBLE);
      this.cashPanel.setVisibility(View.GONE);
    }
    else
    {
      this.accountPanel.setVisibility(View.GONE);
      this.cashPanel.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public final void onNothingSelected(AdapterView<?> parent)
  {
  }

  /**
   * Posts the activation action with an empty body; ActivateResultCallback handles the reply,
   * refreshing the account and setting the activated flag on success.
   */
  final void requestActivation()
  {
    ActiveAccountRequest activeRequest = new ActiveAccountRequest(getActivity(), "http://203.0.113.67/Financial/client/business");
    JSONObject requestJson = new JSONObject();
    JSONObject head = new JSONObject();
    JSONObject body = new JSONObject();
    try
    {
      head.put("action", Actions.FINANCIAL_ACTIVE_ACTION);
      // The digest is the action name plus a fixed suffix, DES-encrypted with the same key used
      // for the body.
      head.put("digest", DesEncryptor.encrypt(Actions.FINANCIAL_ACTIVE_ACTION + "YOUR_DIGEST_SALT", "YOUR_DES_KEY"));
      head.put("userId", AppConfig.getInstance(getActivity()).getString("user_userId"));
      head.put("tokenId", AppConfig.getInstance(getActivity()).getString("usertokenId"));
      requestJson.put("head", head);
      requestJson.put("body", body);
    }
    catch (JSONException e)
    {
      // A JSON failure only prints its trace; the request is still posted with the fields put
      // before the failure.
      e.printStackTrace();
    }
    try
    {
      // The whole JSON text is DES-encrypted and sent as a UTF-8 string entity, with the callback
      // attached before post() is called.
      StringEntity entity = new StringEntity(DesEncryptor.encrypt(requestJson.toString(), "YOUR_DES_KEY"), "UTF-8");
      activeRequest.listener = new ActivateResultCallback(this);
      activeRequest.post(entity);
    }
    catch (UnsupportedEncodingException e)
    {
      // Every Java platform must support UTF-8, so this branch is not expected to run; if it did,
      // nothing would be posted.
      e.printStackTrace();
    }
  }

  final void showActivatePrompt()
  {
    // The positive button runs requestActivation through ActivateDialogListener; the negative
    // button has no listener and just closes the dialog.
    new AlertDialog.Builder(getActivity()).setMessage(getString(R.string.activie_your_account)).setPositiveButton("激活", new ActivateDialogListener(this)).setNegativeButton("取消", null).create().show();
  }
  /**
   * Asks the server for the bind-account modification, with an empty body and built the same way
   * as the other requests; ModifyAccountUrlCallback receives the reply. onClick calls this only
   * while the account is not activated.
   */
  final void queryModifyAcctUrl() {
    ModifyAccountManager modifyAccountManager = new ModifyAccountManager(getActivity(),"http://203.0.113.67/Financial/client/business");
    JSONObject jsonRoot = new JSONObject();
    JSONObject jsonHead = new JSONObject();
    JSONObject jsonBody = new JSONObject();
    try {
      jsonHead.put("action", Actions.MODIFY_BIND_ACCT_ACTION);
      jsonHead.put("digest", DesEncryptor.encrypt(Actions.MODIFY_BIND_ACCT_ACTION + "YOUR_DIGEST_SALT", "YOUR_DES_KEY"));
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
    // A new dialog is built on every open and replaces the previous reference in operationDialog.
    this.operationDialog = new AlertDialog.Builder(getActivity()).setTitle("").setMessage("").create();
    View panelView = LayoutInflater.from(getActivity()).inflate(R.layout.mmoney_mine_more_dialog, null);
    panelView.findViewById(R.id.cancle_ib).setOnClickListener(this);

    MMoneyGallery gallery = (MMoneyGallery)panelView.findViewById(R.id.mmoney_mien_more_gallery);
    gallery.setOnItemSelectedListener(this);
    // Each gallery page pairs a balance label with its displayed text, taken as strings when the
    // panel opens, so the pages do not follow later updates.
    gallery.setAdapter(new PairAdapter(getActivity(), new String[] { getString(R.string.mine_account_balance), getString(R.string.mine_balance) }, new String[] { this.accountBalanceText
      .getText()
      .toString(), this.cashBalanceText
      .getText().toString() }));

    this.accountPanel = ((LinearLayout)panelView.findViewById(R.id.account_ll));
    this.cashPanel = ((LinearLayout)panelView.findViewById(R.id.cash_ll));
    ((Button)panelView.findViewById(R.id.charge_bt)).setOnClickListener(this);
    ((Button)panelView.findViewById(R.id.cash_bt)).setOnClickListener(this);
    ((Button)panelView.findViewById(R.id.in_bt)).setOnClickListener(this);
    ((Button)panelView.findViewById(R.id.out_bt)).setOnClickListener(this);
    ((Button)panelView.findViewById(R.id.manager_bt)).setOnClickListener(this);
    // Panel visibility is set here as well as in onItemSelected, so the right panel shows even
    // before the gallery reports the selection.
    if (this.showAccountPage)
    {
      gallery.setSelection(0);
      this.accountPanel.setVisibility(View.VISIBLE);
      this.cashPanel.setVisibility(View.GONE);
    }
    else
    {
      gallery.setSelection(1);
      this.accountPanel.setVisibility(View.GONE);
      this.cashPanel.setVisibility(View.VISIBLE);
    }
    // setContentView comes after show() because the alert installs its own layout when first
    // shown; if it were called earlier, that layout would replace the panel.
    this.operationDialog.show();
    this.operationDialog.setContentView(panelView);
    Window window = this.operationDialog.getWindow();
    window.setGravity(Gravity.BOTTOM);
    window.setWindowAnimations(R.style.mmoney_mine_more_dialog);
    this.operationDialog.setCanceledOnTouchOutside(true);

    // full screen width, half screen height at the bottom
    android.util.DisplayMetrics metrics = new android.util.DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
    android.view.WindowManager.LayoutParams params = this.operationDialog.getWindow().getAttributes();
    params.width = metrics.widthPixels;
    // Integer division: a 1920-pixel-high screen gives a 960-pixel panel, and a 1921-pixel screen
    // also gives 960.
    params.height = (metrics.heightPixels / 2);
    this.operationDialog.getWindow().setAttributes(params);
  }

  final void queryAccountInfo()
  {
    // Queries the account info with a fixed IPAddr value in the body; AccountInfoCallback writes
    // the reply into the views and accountInfo.
    MineQueryManager accountInfoRequest = new MineQueryManager(getActivity(), "http://203.0.113.67/Financial/client/business");
    JSONObject requestJson = new JSONObject();
    JSONObject head = new JSONObject();
    JSONObject body = new JSONObject();
    try
    {
      body.put("IPAddr", "192.168.1.1");
      head.put("action", Actions.QUERY_USER_ACCT_INFO_ACTION);
      head.put("digest", DesEncryptor.encrypt(Actions.QUERY_USER_ACCT_INFO_ACTION + "YOUR_DIGEST_SALT", "YOUR_DES_KEY"));
      head.put("userId", AppConfig.getInstance(getActivity()).getString("user_userId"));
      head.put("tokenId", AppConfig.getInstance(getActivity()).getString("usertokenId"));
      requestJson.put("head", head);
      requestJson.put("body", body);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    try
    {
      // Uses the same encryption and posting as requestActivation, with AccountInfoCallback
      // attached.
      StringEntity entity = new StringEntity(DesEncryptor.encrypt(requestJson.toString(), "YOUR_DES_KEY"), "UTF-8");
      accountInfoRequest.listener = new AccountInfoCallback(this);
      accountInfoRequest.post(entity);
    }
    catch (UnsupportedEncodingException e)
    {
      e.printStackTrace();
    }
  }
}
