package com.ixberix.bodyslimfacethinselfiephoto;

import android.content.DialogInterface;

final class ImageAction$4
  implements DialogInterface.OnClickListener
{
  final ImageAction activity;

  ImageAction$4(ImageAction imageAction)
  {
    activity = imageAction;
  }

  /**
   * The "No" choice: leaves without saving.
   */
  public final void onClick(DialogInterface dialog, int id)
  {
    dialog.dismiss();
    activity.finish();
  }
}
