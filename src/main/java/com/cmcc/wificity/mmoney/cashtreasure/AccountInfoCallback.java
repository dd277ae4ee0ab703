/*
 * Handles the reply to the account query that CashTreasureFragment.queryAccountInfo posts. It
 * stores the bean in accountInfo, fills the fragment's account views and sets the static
 * FinanceHomeFragment.cashInEnabled flag that the cash entry reads. Loading shows on start and
 * hides on success or failure. Nothing on screen is updated once the fragment has no activity.
 */
package com.cmcc.wificity.mmoney.cashtreasure;

import com.cmcc.wificity.mmoney.R;
import com.cmcc.wificity.mmoney.bean.AccountInfoBean;
import com.cmcc.wificity.mmoney.bean.WrappedResult;
import com.cmcc.wificity.mmoney.common.AmountFormatter;
import com.cmcc.wificity.mmoney.manager.RequestListener;
import com.cmcc.wificity.mmoney.view.CustomToast;

final class AccountInfoCallback
  implements RequestListener
{
  final CashTreasureFragment fragment;

  AccountInfoCallback(CashTreasureFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onStart()
  {
    this.fragment.showLoading();
  }

  @Override
  public final void onSuccess(Object result)
  {
    WrappedResult wrappedResult = (WrappedResult)result;
    // Hidden before the activity check, so the indicator is cleared on every success reply.
    this.fragment.hideLoading();
    if (this.fragment.getActivity() != null)
    {
      if (wrappedResult != null)
      {
        // Only code "000000" fills the views; any other code shows the server's own message as a
        // toast.
        if (wrappedResult.code.equals("000000"))
        {
          this.fragment.accountInfo = (AccountInfoBean)wrappedResult.data;
          this.fragment.nameText.setText(this.fragment.accountInfo.webAccount);
          this.fragment.bankText.setText(this.fragment.accountInfo.accountOpenBankCode);
          // Keeps at most the last four characters after the mine_last_num prefix: "12345678"
          // (length 8) starts at 4 and gives "5678", while a three-character value starts at
          // max(0, -1) = 0 and is shown whole.
          this.fragment.lastNumText.setText(new StringBuilder(this.fragment.getString(R.string.mine_last_num)).append(this.fragment.accountInfo.bindAccountNo.substring(Math.max(0, this.fragment.accountInfo.bindAccountNo.length() - 4))).toString());
          this.fragment.accountBalanceText.setText(AmountFormatter.format(this.fragment.accountInfo.accountBalance));
          this.fragment.cashBalanceText.setText(AmountFormatter.format(this.fragment.accountInfo
            .balance));
          // Status "00" shows the activated label and makes it unclickable; any other status
          // leaves it clickable and opens the activation prompt at once.
          if (this.fragment.accountInfo.status.equals("00"))
          {
            this.fragment.activateText.setText("已激活");
            this.fragment.activateText.setClickable(false);
          }
          else
          {
            this.fragment.activateText.setText("未激活");
            this.fragment.activateText.setClickable(true);
            this.fragment.showActivatePrompt();
          }
          // "0" lets the fragment's cash entry open the panel; any other value makes it offer
          // signing first.
          if (this.fragment.accountInfo.cashFundSign.equals("0"))
            FinanceHomeFragment.cashInEnabled = true;
          else
            FinanceHomeFragment.cashInEnabled = false;
        }
        else
          CustomToast.makeCustom(this.fragment.getActivity(), wrappedResult.message).show();
      }
      else
      {
        CustomToast.makeCustom(this.fragment.getActivity(), this.fragment.getString(R.string.mmoney_toast_failed)).show();
      }
    }
  }

  @Override
  public final void onCancel()
  {
  }

  @Override
  public final void onFailure()
  {
    this.fragment.hideLoading();
    if (this.fragment.getActivity() != null)
      CustomToast.makeCustom(this.fragment.getActivity(), this.fragment.getString(R.string.mmoney_toast_error)).show();
  }
}
