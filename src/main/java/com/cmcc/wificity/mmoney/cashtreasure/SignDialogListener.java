package com.cmcc.wificity.mmoney.cashtreasure;

import android.content.DialogInterface;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

import com.cmcc.wificity.mmoney.action.Actions;
import com.cmcc.wificity.mmoney.common.AppConfig;
import com.cmcc.wificity.mmoney.manager.SignAccountRequest;

import com.cmcc.wificity.plus.core.utils.des.DesEncryptor;

final class SignDialogListener
  implements DialogInterface.OnClickListener
{
  final CashTreasureFragment fragment;

  SignDialogListener(CashTreasureFragment paramCashTreasureFragment)
  {
    this.fragment = paramCashTreasureFragment;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    SignAccountRequest localSignAccountRequest = new SignAccountRequest(this.fragment.getActivity(), "http://203.0.113.67/Financial/client/business");
    JSONObject localJSONObject1 = new JSONObject();
    JSONObject localJSONObject2 = new JSONObject();
    JSONObject localJSONObject3 = new JSONObject();
    try
    {
      localJSONObject3.put("IPAddr", "192.168.1.1");
      localJSONObject2.put("action", Actions.CASH_FUND_SIGN_ACTION);
      localJSONObject2.put("digest", DesEncryptor.encrypt(String.valueOf(Actions.CASH_FUND_SIGN_ACTION) + "YOUR_DIGEST_SALT", "YOUR_DES_KEY"));
      localJSONObject2.put("userId", AppConfig.getInstance(this.fragment.getActivity()).getString("user_userId"));
      localJSONObject2.put("tokenId", AppConfig.getInstance(this.fragment.getActivity()).getString("usertokenId"));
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
      localSignAccountRequest.listener = new SignUrlCallback(this.fragment);
      localSignAccountRequest.post(localStringEntity);
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException)
    {
      localUnsupportedEncodingException.printStackTrace();
    }
  }
}
