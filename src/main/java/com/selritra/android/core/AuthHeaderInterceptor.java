package com.selritra.android.core;

import com.selritra.mobile.core.sync.CommonDataAccessObjectFactoryLocator;
import com.selritra.mobile.core.sync.manualdaos.SecurityInformationLookUpDAO;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the stored portal tokens (the X-AccessToken and X-CSRFToken headers the portal requests
 * carry) to every image request of the authenticated Picasso client. loadTokens re-reads them
 * after a login stores new ones.
 */
public class AuthHeaderInterceptor implements Interceptor {

    private volatile String accessToken;
    private volatile String csrfToken;

    public void loadTokens() {
        SecurityInformationLookUpDAO securityInformationLookUpDAO =
                CommonDataAccessObjectFactoryLocator.getCommonDataAccessObjectFactory().getSecurityInformationLookUpDAO();
        accessToken = securityInformationLookUpDAO.ReadAccessToken();
        csrfToken = securityInformationLookUpDAO.ReadCSRFToken();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        if (accessToken != null) {
            builder.header("X-AccessToken", accessToken);
        }
        if (csrfToken != null) {
            builder.header("X-CSRFToken", csrfToken);
        }
        return chain.proceed(builder.build());
    }
}
