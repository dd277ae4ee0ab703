package com.cmcc.wificity.mmoney.cashtreasure;

import android.content.DialogInterface;

final class ActivateDialogListener
  implements DialogInterface.OnClickListener
{
  final CashTreasureFragment fragment;

  ActivateDialogListener(CashTreasureFragment paramCashTreasureFragment)
  {
    this.fragment = paramCashTreasureFragment;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.fragment.requestActivation();
  }
}
