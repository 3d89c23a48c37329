/*
 * Holds one constant key string, used for storing the user access token.
 */
package com.dalvolor.zhsz.config;

public class ACacheKey {

    public static final String USER_ACCESS_TOKEN_KEY = "dodo_user_access_token";

}
