/*
 * Positive button of the activation prompt: a click on any button index starts the fragment's
 * activation request.
 */
package com.cmcc.wificity.mmoney.cashtreasure;

import android.content.DialogInterface;

final class ActivateDialogListener
  implements DialogInterface.OnClickListener
{
  final CashTreasureFragment fragment;

  ActivateDialogListener(CashTreasureFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.fragment.requestActivation();
  }
}
