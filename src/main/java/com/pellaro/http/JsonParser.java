/*
 * Converts JSON response bodies into model objects, one static method per response shape, chosen
 * by ResponseHandler from the API name. Each method reads result with optBoolean (false when
 * missing) and msg with optString (empty when missing). Only when result is true does it read the
 * nested data object. Missing fields there become empty strings, 0 or NaN through the opt getters,
 * while malformed JSON or a missing required part throws, which ResponseHandler turns into a null
 * result. parseAccount also writes AppConfig.purl.
 */
package com.pellaro.http;

import com.pellaro.config.AppConfig;
import com.pellaro.model.AccountInfo;
import com.pellaro.model.CodeResult;
import com.pellaro.model.LoginResult;
import com.pellaro.model.PayChannel;
import com.pellaro.model.PayInfo;
import com.pellaro.model.RewardItem;
import com.pellaro.model.SimpleResult;
import com.pellaro.model.UpdateInfo;
import com.pellaro.model.UserInfo;
import com.pellaro.model.ValidResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {
    /**
     * Builds a LoginResult. A body such as {"result":false,"msg":"x"} yields result false and msg
     * "x", and no data field is read.
     */
    public static Object parseLogin(String str) throws JSONException {
        LoginResult localLoginResult = new LoginResult();
        JSONObject jsonObject1 = new JSONObject(str);
        boolean bool = jsonObject1.optBoolean("result");
        localLoginResult.setResult(bool);
        localLoginResult.setMsg(jsonObject1.optString("msg"));
        if (bool) {
            // data is required once result is true: optJSONObject gives null when it is absent,
            // the next call then throws, and ResponseHandler returns null instead of a partial
            // LoginResult.
            JSONObject jsonObject2 = jsonObject1.optJSONObject("data");
            localLoginResult.setToken(jsonObject2.optString("token"));
            localLoginResult.setSessid(jsonObject2.optString("sessid"));
            localLoginResult.setQq(jsonObject2.optString("qq"));
            localLoginResult.setPhone(jsonObject2.optString("phone"));
            localLoginResult.setExtra(jsonObject2.optString(""));
            localLoginResult.setDscret(jsonObject2.optString("dscret"));
            localLoginResult.setLibaoFloat(jsonObject2.optString("libaofloat"));
            localLoginResult.setUserFloat(jsonObject2.optString("userfloat"));
            localLoginResult.setServiceFloat(jsonObject2.optString("servicefloat"));
            localLoginResult.setTuijianFloat(jsonObject2.optString("tuijianfloat"));
            localLoginResult.setLibaoNew(jsonObject2.optString("libaonew"));
            localLoginResult.setServiceNew(jsonObject2.optString("servicenew"));
            localLoginResult.setAgree(jsonObject2.optString("agree"));
        }
        return localLoginResult;
    }

    /**
     * Builds an UpdateInfo, with its two flags wrapped as Boolean objects.
     */
    public static Object parseUpdate(String paramString) throws JSONException {
        UpdateInfo localUpdateInfo = new UpdateInfo();
        JSONObject jsonObject1 = new JSONObject(paramString);
        boolean bool = jsonObject1.optBoolean("result");
        localUpdateInfo.setResult(Boolean.valueOf(bool));
        localUpdateInfo.setMsg(jsonObject1.optString("msg"));
        if (bool) {
            JSONObject jsonObject2 = jsonObject1.optJSONObject("data");
            localUpdateInfo.setAnnouncementStatus(Boolean.valueOf(jsonObject2.optBoolean("announcemenstatus")));
            localUpdateInfo.setAnnouncementUrl(jsonObject2.optString("announcementurl"));
            localUpdateInfo.setUpdateContent(jsonObject2.optString("updatecontent"));
            localUpdateInfo.setNewVersion(Boolean.valueOf(jsonObject2.optBoolean("newversion")));
            localUpdateInfo.setVersionUrl(jsonObject2.optString("versionurl"));
            // Unlike the other fields, updatetype is read with getString, so a data object without
            // it throws JSONException and the whole update answer parses to null.
            localUpdateInfo.setUpdateType(jsonObject2.getString("updatetype"));
        }
        return localUpdateInfo;
    }

    /**
     * Reads only the code field from data, under the same data rule as parseLogin.
     */
    public static Object parseCode(String str) throws JSONException {
        CodeResult localCodeResult = new CodeResult();
        JSONObject jsonObject1 = new JSONObject(str);
        boolean bool = jsonObject1.optBoolean("result");
        localCodeResult.setResult(Boolean.valueOf(bool));
        localCodeResult.setMsg(jsonObject1.optString("msg"));
        if (bool) {
            JSONObject jsonObject2 = jsonObject1.optJSONObject("data");
            localCodeResult.setCode(jsonObject2.optString("code"));
        }
        return localCodeResult;
    }

    /**
     * Serves both the user-info and the register APIs. All fields stay strings, including uid and
     * time.
     */
    public static Object parseUserInfo(String paramString) throws JSONException {
        UserInfo localUserInfo = new UserInfo();
        JSONObject jsonObject1 = new JSONObject(paramString);
        boolean bool = jsonObject1.optBoolean("result");
        localUserInfo.setResult(Boolean.valueOf(bool));
        localUserInfo.setMsg(jsonObject1.optString("msg"));
        if (bool) {
            JSONObject jsonObject2 = jsonObject1.optJSONObject("data");
            localUserInfo.setGameToken(jsonObject2.optString("gametoken"));
            localUserInfo.setTime(jsonObject2.optString("time"));
            localUserInfo.setUid(jsonObject2.optString("uid"));
            localUserInfo.setUserUrl(jsonObject2.optString("userurl"));
            localUserInfo.setOrderUrl(jsonObject2.optString("orderurl"));
            localUserInfo.setUname(jsonObject2.optString("uname"));
            localUserInfo.setExtra(jsonObject2.optString(""));
            localUserInfo.setLibaoUrl(jsonObject2.optString("libaourl"));
            localUserInfo.setService(jsonObject2.optString("service"));
            localUserInfo.setTuijian(jsonObject2.optString("tuijian"));
            localUserInfo.setValid(jsonObject2.optString("valid"));
            localUserInfo.setGameUrl(jsonObject2.optString("gameurl"));
        }
        return localUserInfo;
    }

    /**
     * Builds an AccountInfo with its pay channels and reward tiers.
     */
    public static Object parseAccount(String str) throws JSONException {
        AccountInfo localAccountInfo = new AccountInfo();
        List list = new ArrayList();
        List rewardList = new ArrayList();
        JSONObject jsonObject1 = new JSONObject(str);
        boolean bool = jsonObject1.optBoolean("result");
        localAccountInfo.setResult(bool);
        localAccountInfo.setMsg(jsonObject1.optString("msg"));
        if (bool) {
            int i = 0;
            JSONObject jsonObject2 = jsonObject1.optJSONObject("data");
            // The key is read as glod; optInt returns 0 for a missing or non-numeric value.
            localAccountInfo.setGold(jsonObject2.optInt("glod"));
            localAccountInfo.setMoney(jsonObject2.optInt("money"));
            localAccountInfo.setRate(jsonObject2.optInt("rate"));
            localAccountInfo.setActivity(jsonObject2.optString("activity"));
            // Global side effect: AppConfig.purl is overwritten whenever result is true, with an
            // empty string if purl is absent. This happens before the lists are read, so it
            // changes even if a later step throws.
            AppConfig.purl = jsonObject2.optString("purl");
            // paylist is required: without it, the length call in the loop throws. reward is
            // optional and is checked for null below.
            JSONArray jsonArray = jsonObject2.optJSONArray("paylist");
            JSONArray localJSONArray = jsonObject2.optJSONArray("reward");
            int j = 0;
            while (j < jsonArray.length()) {
                // Each paylist entry must be a JSON object; any other value makes the cast throw
                // and the whole answer parse to null. A missing overdrawn becomes 0.
                JSONObject jsonObject3 = (JSONObject) jsonArray.opt(j);
                PayChannel localPayChannel = new PayChannel();
                localPayChannel.setOverdrawn(jsonObject3.optLong("overdrawn"));
                localPayChannel.setPayChar(jsonObject3.optString("paychar"));
                localPayChannel.setPayName(jsonObject3.optString("payname"));
                list.add(localPayChannel);
                j += 1;
            }
            localAccountInfo.setPayList(list);
            // Without a reward array the list stays empty, so setRewardList gets an empty list
            // rather than null. Example: [{"amount":10,"award":0.5}] gives one RewardItem with
            // amount 10 and award 0.5, and a missing award becomes NaN.
            while (localJSONArray != null && i < localJSONArray.length()) {
                JSONObject jsonObject3 = (JSONObject) localJSONArray.opt(i);
                RewardItem localRewardItem = new RewardItem();
                localRewardItem.setAmount(jsonObject3.optInt("amount"));
                localRewardItem.setAward(jsonObject3.optDouble("award"));
                rewardList.add(localRewardItem);
                i += 1;
            }
            localAccountInfo.setRewardList(rewardList);
        }
        return localAccountInfo;
    }

    /**
     * For APIs that answer only with a status: no data object is read, whatever result holds.
     */
    public static Object parseResult(String str) throws JSONException {
        SimpleResult simpleResult = new SimpleResult();
        JSONObject jsonObject = new JSONObject(str);
        simpleResult.setResult(Boolean.valueOf(jsonObject.optBoolean("result")));
        simpleResult.setMsg(jsonObject.optString("msg"));
        return simpleResult;
    }

    /**
     * Unlike the other parsers, a missing data or extinfo object is tolerated, and the matching
     * fields are simply left unset. Keys are case-sensitive, as PayUrl and Billno show.
     */
    public static Object parsePayInfo(String str) throws JSONException {
        PayInfo localPayInfo = new PayInfo();
        JSONObject jsonObject1 = new JSONObject(str);
        boolean bool = jsonObject1.optBoolean("result");
        localPayInfo.setResult(bool);
        localPayInfo.setMsg(jsonObject1.optString("msg"));
        if (bool) {
            JSONObject jsonObject2 = jsonObject1.optJSONObject("data");
            if (jsonObject2 != null) {
                localPayInfo.setPayUrl(jsonObject2.optString("PayUrl"));
                localPayInfo.setBillNo(jsonObject2.optString("Billno"));
                JSONObject jsonObject3 = jsonObject2.optJSONObject("extinfo");
                if (jsonObject3 != null) {
                    localPayInfo.setExtParam(jsonObject3.optString(""));
                    localPayInfo.setExtData(jsonObject3.optString(""));
                    localPayInfo.setSessid(jsonObject3.optString("sessid"));
                    localPayInfo.setSpid(jsonObject3.optString("spid"));
                    localPayInfo.setSpUrl(jsonObject3.optString("spurl"));
                    localPayInfo.setExtDetail(jsonObject3.optString(""));
                    localPayInfo.setSign(jsonObject3.optString("sign"));
                }
            }
        }
        return localPayInfo;
    }

    /**
     * Reads the single valid field from data, under the same data rule as parseLogin.
     */
    public static Object parseValid(String paramString) throws JSONException {
        ValidResult localValidResult = new ValidResult();
        JSONObject jsonObject1 = new JSONObject(paramString);
        boolean bool = jsonObject1.optBoolean("result");
        localValidResult.setResult(Boolean.valueOf(bool));
        localValidResult.setMsg(jsonObject1.optString("msg"));
        if (bool) {
            JSONObject jsonObject2 = jsonObject1.optJSONObject("data");
            localValidResult.setValid(jsonObject2.optString("valid"));
        }
        return localValidResult;
    }
}
