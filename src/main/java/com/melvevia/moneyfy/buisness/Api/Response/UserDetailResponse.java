package com.melvevia.moneyfy.buisness.Api.Response;

/**
 * The user's profile (filled by the profile issue).
 */
public class UserDetailResponse {
}
