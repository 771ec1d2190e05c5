package com.ixberix.bodyslimfacethinselfiephoto;

import android.content.DialogInterface;

final class ImageAction$5
        implements DialogInterface.OnClickListener
{
    final ImageAction activity;

    ImageAction$5(ImageAction imageAction)
    {
        activity = imageAction;
    }

    /**
     * The "Yes" choice: saves in the background. ImageAction$6 finishes the activity only if the
     * save succeeds.
     */
    public final void onClick(DialogInterface dialog, int id)
    {
        final ImageAction$6 asyncTask = new ImageAction$6(activity);
        asyncTask.execute();

    }
}
