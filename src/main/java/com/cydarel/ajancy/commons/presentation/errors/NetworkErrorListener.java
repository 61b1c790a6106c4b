/*
 * Hides the progress indicator on network failures: any IOException, which includes
 * SocketException, or a RetrofitException of kind NETWORK. Other errors only have their stack
 * trace printed. onCompleted drops the view reference, so later errors change nothing on screen.
 */
package com.cydarel.ajancy.commons.presentation.errors;

import com.cydarel.ajancy.commons.presentation.view.common.ProgressIndicatorView;
import com.cydarel.ajancy.commons.service.remote.aber.error.ErrorKind;
import com.cydarel.ajancy.commons.service.remote.adapter.RetrofitException;

import java.io.IOException;
import java.net.SocketException;

public class NetworkErrorListener implements ErrorListener {

	private ProgressIndicatorView view;

	public NetworkErrorListener(ProgressIndicatorView view) {
		this.view = view;
	}


	@Override
	public void onError(Throwable e) {
		e.printStackTrace();
		// isAssignableFrom also matches subclasses, so every subclass of IOException is caught as
		// well.
		if(SocketException.class.isAssignableFrom(e.getClass()) ||
			IOException.class.isAssignableFrom(e.getClass()) ||
			(e instanceof RetrofitException &&
					((RetrofitException) e).getKind() == ErrorKind.NETWORK)) {
			if(view != null) {
				view.hideProgress();
			}
		}
	}

	@Override
	public void onCompleted() {
		this.view = null;
	}
}
