// Stand-in for the AWS SDK for Android, written for this project; not the SDK.
package com.amazonaws.services.dynamodbv2;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Region;

/** DynamoDB client settings. */
public class AmazonDynamoDBClient {
  final CognitoCachingCredentialsProvider credentials;
  Region region;

  public AmazonDynamoDBClient(CognitoCachingCredentialsProvider c) { credentials = c; }

  public void setRegion(Region r) { region = r; }
}
