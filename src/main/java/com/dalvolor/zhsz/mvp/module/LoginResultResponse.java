package com.dalvolor.zhsz.mvp.module;

/**
 * Result type named by view.LoginView only; login itself delivers a UserResponse.
 */
public class LoginResultResponse {
}
