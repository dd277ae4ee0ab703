/*
 * Positive button of the signing dialog that CashTreasureFragment shows when the account is
 * activated but cashInEnabled is false. A click builds the same head as the fragment's other
 * requests, with the signing action, an encrypted digest and the stored user and token ids. It
 * then DES-encrypts the whole JSON and posts it, leaving the response to SignUrlCallback.
 */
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

  SignDialogListener(CashTreasureFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    SignAccountRequest signRequest = new SignAccountRequest(this.fragment.getActivity(), "http://203.0.113.67/Financial/client/business");
    JSONObject requestJson = new JSONObject();
    JSONObject head = new JSONObject();
    JSONObject body = new JSONObject();
    try
    {
      // The body carries a fixed IPAddr value, as the account query does.
      body.put("IPAddr", "192.168.1.1");
      head.put("action", Actions.CASH_FUND_SIGN_ACTION);
      head.put("digest", DesEncryptor.encrypt(Actions.CASH_FUND_SIGN_ACTION + "YOUR_DIGEST_SALT", "YOUR_DES_KEY"));
      head.put("userId", AppConfig.getInstance(this.fragment.getActivity()).getString("user_userId"));
      head.put("tokenId", AppConfig.getInstance(this.fragment.getActivity()).getString("usertokenId"));
      requestJson.put("head", head);
      requestJson.put("body", body);
    }
    catch (JSONException e)
    {
      // A JSON failure only prints its trace; the request still goes out with whatever fields were
      // put before the failure.
      e.printStackTrace();
    }
    try
    {
      StringEntity entity = new StringEntity(DesEncryptor.encrypt(requestJson.toString(), "YOUR_DES_KEY"), "UTF-8");
      signRequest.listener = new SignUrlCallback(this.fragment);
      signRequest.post(entity);
    }
    catch (UnsupportedEncodingException e)
    {
      e.printStackTrace();
    }
  }
}
