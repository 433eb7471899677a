package com.gardatro.donggong.login;

/**
 * The user data handed to OnLoginListener.onRegister.
 */
public class UserInfo {
}
