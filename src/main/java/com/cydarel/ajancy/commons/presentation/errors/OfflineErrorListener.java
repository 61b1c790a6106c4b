/*
 * Shows the progress indicator when a network failure arrives: any IOException, which covers
 * SocketException, or a RetrofitException of kind NETWORK. Other errors only have their stack
 * trace printed. Once onCompleted has nulled the view, nothing is shown.
 */
package com.cydarel.ajancy.commons.presentation.errors;

import com.cydarel.ajancy.commons.presentation.view.common.ProgressIndicatorView;
import com.cydarel.ajancy.commons.service.remote.aber.error.ErrorKind;
import com.cydarel.ajancy.commons.service.remote.adapter.RetrofitException;

import java.io.IOException;
import java.net.SocketException;

public class OfflineErrorListener implements ErrorListener {

	private ProgressIndicatorView view;

	public OfflineErrorListener(ProgressIndicatorView view) {
		this.view = view;
	}


	@Override
	public void onError(Throwable e) {
		e.printStackTrace();
		if(SocketException.class.isAssignableFrom(e.getClass()) ||
			IOException.class.isAssignableFrom(e.getClass()) ||
			(e instanceof RetrofitException &&
					((RetrofitException) e).getKind() == ErrorKind.NETWORK)) {
			if(view != null) {
				// Skipped once onCompleted has cleared the view.
				view.showProgress();
			}
		}
	}

	@Override
	public void onCompleted() {
		this.view = null;
	}
}
