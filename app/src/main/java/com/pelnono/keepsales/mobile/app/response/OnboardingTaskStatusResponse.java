package com.pelnono.keepsales.mobile.app.response;

public class OnboardingTaskStatusResponse {
}
