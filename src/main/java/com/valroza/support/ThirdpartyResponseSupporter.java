/*
 * Receives platform responses and relays them to the shared ThirdpartyHelper. The constructor
 * reads the channel settings, then creates a ValroZaSupportXiaoMiSDK with itself as the response
 * target. A request with code INIT_PLATFORM_EXTRAS is answered here by assembling device, version
 * and network details, and every other code is passed on unchanged. The helper comes from
 * ThirdpartySupporter's static accessor, and each use of it is skipped when it is null.
 */
package com.valroza.support;

import android.content.Context;
import android.util.Log;

import com.valroza.support.valroza.ValroZaSupportXiaoMiSDK;
import com.valroza.thirdparty.join.ThirdpartyHandler;
import com.valroza.thirdparty.join.ThirdpartyHelper;
import com.valroza.thirdparty.join.ThirdpartyResponse;
import com.valroza.thirdparty.join.ThirdpartySupporter;

/**
 * 第三方平台 回调
 */
public class ThirdpartyResponseSupporter implements ThirdpartyResponse {

    /**
     * This default is replaced by the first element of data whenever data is non-null, so a
     * non-null data must hold at least one element.
     */
    String channel = "jar-world";
    private String mNetworkType;
    private String channel_name;
    private String channel_origin;

    public ThirdpartyResponseSupporter(Context context, ThirdpartyHandler handler, ThirdpartyHelper helper, String[] data) {
        if (data != null) {
            channel = data[0];
        }
        // Without a context both fields stay null, and each then appears as the text "null" on its
        // line of the extras.
        if (context != null) {
            channel_name = ResourseUtils.getString(context, "channel_name");
            channel_origin = ResourseUtils.getString(context, "channel_origin");
        }
        // A null data is passed on as an empty array, so the created SDK never receives null.
        new ValroZaSupportXiaoMiSDK().create(context,this, handler, helper, data == null ? new String[0] : data);
    }

	@Override
	public void handlePlatformResponse(int requestCode, String requesData, int playersId){
		switch (requestCode) {
			case ThirdpartySupporter.INIT_PLATFORM_EXTRAS:
				requestPlatformExtras();
				break;
			default:
				if(ThirdpartySupporter.getThirdpartyHelper() != null) {
					ThirdpartySupporter.getThirdpartyHelper().thirdpartyPlatformResponse(requestCode, requesData, playersId);
				}
				break;
		}
	}

	/**
	 * Sends the extras as one string with eleven fields, each ending in "\r\n" and with spaces as
	 * "&nbsp;", to the helper under code 160 with player id 0.
	 */
	public void requestPlatformExtras(){
        // These defaults are used when no helper is set. versions needs three slots because
        // indices 1 and 2 are read below.
        String imei = "";
        String versions[] = { "", "", "" };
        String resolution = "";
        if (ThirdpartySupporter.getThirdpartyHelper() != null){
            imei = ThirdpartySupporter.getThirdpartyHelper().getValroZaIMEI();
			versions = ThirdpartySupporter.getThirdpartyHelper().getVersion();
			resolution = ThirdpartySupporter.getThirdpartyHelper().getDisplayMetrics();
        }

		// Codes 0 to 4 map to labels. Any other code leaves mNetworkType at its previous value,
		// which is null on the first call and then shows as "null" in the extras.
		int type = IntenetUtil.getNetworkState();
		switch (type) {
			case 0:
				mNetworkType = "没有网络";
				break;
			case 1:
				mNetworkType = "Wifi";
				break;
			case 2:
                mNetworkType = "2G";
                break;
			case 3:
				mNetworkType = "3G";
				break;
			case 4:
				mNetworkType = "4G";
				break;
			default:
				break;
		}

        // Field order is fixed: channel name, origin, platform, IMEI, versions[2], resolution,
        // versions[1], unique ID, network, SIM operator, brand. Moving a line changes which
        // position holds each field.
        String extras  = channel_name + "\r\n";
        extras += channel_origin + "\r\n";
		extras += "Android" + "\r\n";
		extras += imei + "\r\n";
		extras += versions[2] + "\r\n";
		extras += resolution + "\r\n";
		extras += versions[1] + "\r\n";
		extras += DeviceUtils.getUniqueID() + "\r\n";
		extras += mNetworkType + "\r\n";
		extras += IntenetUtil.getSimOperatorName() + "\r\n";
		extras += IntenetUtil.getDeviceBrand() + "\r\n";

        // replaceAll takes a regex, but a single space matches only itself, so every space becomes
        // "&nbsp;" while the CRLF separators stay as they are.
        extras = extras.replaceAll(" " , "&nbsp;");
		Log.i("extras" + " : ", extras);
        if(ThirdpartySupporter.getThirdpartyHelper() != null){
            ThirdpartySupporter.getThirdpartyHelper().thirdpartyPlatformResponse(ThirdpartySupporter.INIT_PLATFORM_EXTRAS, extras, 0);
        }
	}
}
