/* Stand-in for the S2S ads module's listener API, which the project's S2SAdvert implements. */
package com.talnora.ads.callback;

import android.content.Context;
import android.content.Intent;

public interface S2SListener {

	void s2sRunEvery(Context pContext, Intent pIntent, int pI);

	void s2sonDestroy(Context pContext);

	void s2sonStopServic(Context pContext, Intent pIntent);

	void onlyOnceForADS(Context pContext, Intent pIntent, int pI);

	void s2sResultRunOnlyOne(Context pContext);
}
