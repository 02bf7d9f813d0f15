/* Stand-in for the Payssion pay SDK's pay result, which can't be had here. */
package com.payssion.android.sdk.model;

import java.io.Serializable;

public class PayResponse implements Serializable {
}
