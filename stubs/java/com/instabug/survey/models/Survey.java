package com.instabug.survey.models;

import java.io.Serializable;

/**
 * Stand-in for the bug-reporting SDK's survey model, which is not served: the app's UiHelpers
 * passes one in a Bundle.
 */
public class Survey implements Serializable {
}
