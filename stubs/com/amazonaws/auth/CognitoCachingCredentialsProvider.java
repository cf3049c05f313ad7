// Stand-in for the AWS SDK for Android, written for this project; not the SDK.
package com.amazonaws.auth;

import android.content.Context;
import com.amazonaws.regions.Regions;

/** Cognito credentials settings. */
public class CognitoCachingCredentialsProvider {
  final Context context;
  final String identityPoolId;
  final Regions region;

  /**
   * Only stores settings; the SDK class fetches and caches credentials.
   */
  public CognitoCachingCredentialsProvider(Context c, String poolId, Regions r) {
    context = c;
    identityPoolId = poolId;
    region = r;
  }
}
