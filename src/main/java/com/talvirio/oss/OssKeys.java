package com.talvirio.oss;

/**
 * STS write token for OSS uploads, as answered by .../ossconfig/getStsPubWriteToken: the bucket,
 * the domain its objects are read from (realmName), the endpoint uploads go to and the temporary
 * credentials.
 */
public class OssKeys {

    private String bucketName;
    private String realmName;
    private String endpoint;
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;

    public String getBucketName() {
        return bucketName;
    }

    public String getRealmName() {
        return realmName;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}
