/*
 * Turns the server list in a DLRZMsg response into ServerInfo entries held by ServerInfoMgr. Each
 * entry's protocol service type is mapped to a local type and marked as kept if that type is in
 * the keep_servers resource. Push URLs are saved as preferences. addServerInfoToDefaultServerInfo
 * decides whether an entry also becomes a default, filtering type 1 by the user's chosen site.
 * After the loop, a fixed type 18 entry replaces the defaults for that type.
 */
package com.fennovik.androidpad;

import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.lang.NumberUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.mobileprotocol.dl.DLRZMsg;
import com.fennovik.commons.netformwork.ServerInfo;
import com.fennovik.commons.netformwork.ServerInfoMgr;

import java.util.Arrays;
import java.util.List;

public class ServerInfoUtil {
	
	public static void addServerInfoFromNetMsg(DLRZMsg msg) {
		// Boxed into a List so that contains can test each mapped type; a match sets the entry's
		// keep flag.
		int[] keepServers = Res.getIntArray("keep_servers");
		Integer[] intKeepServers = new Integer[keepServers.length];
		for (int j = 0; j < keepServers.length; j++) {
			intKeepServers[j] = keepServers[j];
		}
		List<Integer> list = Arrays.asList(intKeepServers);
		// resp_wCount sets the count, so the parallel resp_* arrays must each hold at least that
		// many entries.
		for (int i = 0; i < msg.resp_wCount; i++) {
			int serverType =NumberUtils.toInt(msg.resp_sFWLX_s[i]);
			// maps the protocol service type to the local server type
			if(serverType<=192){
				if(serverType > 128){
					serverType -= 128;
				}else{
					serverType -= 64;
				}
			}else{
				serverType -= 64;
				if(serverType!=1024&&serverType!=2048&&serverType!=128&&serverType!=256&&serverType!=512){
					serverType -= 64;
				}
			}
			
			String url = String.format("http://%s:%s", msg.resp_sFWDZ_s[i],msg.resp_sFWDK_s[i]);

			ServerInfo info = new ServerInfo(serverType,
					url,
					msg.resp_sCSMC_s[i],
					url,
					list.contains(serverType));

			ServerInfoMgr.getInstance().addServerInfo(info);

			addServerInfoToDefaultServerInfo(info);
			
			// Mapped types 2048 and 1024 also have their URLs stored in the mf_system_data
			// preferences.
			if(serverType==2048){
				//新推送接口
				Sys.setPreference("mf_system_data","PRES_SERVER_PUSH_MID", url);
			}else if(serverType==1024){
				//老推送接口
				Sys.setPreference("mf_system_data","PRES_SERVER_PUSH", url);
			}
		}
		// Existing type 18 defaults are cleared first, so the fixed entry is the only type 18
		// default.
		ServerInfoMgr.getInstance().clearDefaultServerInfo(18);
		ServerInfo serverInfo = new ServerInfo(18, "default_iact","default_iact","http://203.0.113.10:8012",false);
		ServerInfoMgr.getInstance().addServerInfo(serverInfo);

		addServerInfoToDefaultServerInfo(serverInfo);

	}

	public static void addServerInfoToDefaultServerInfo(ServerInfo info) {
		// The clicked site wins; the system site preference is used only when the clicked one is
		// empty.
		String selectSiteName = (String) Sys.getPreference("mf_system_data", 
				"PRES_XML_AUTH_SITE_CLICK_URL", Sys.PREF_TYPE_STRING);

		if(StringUtils.isEmpty(selectSiteName)){
			selectSiteName = (String) Sys.getPreference("mf_system_data", 
					"PRES_SYS_AUTH_SITE_URL", Sys.PREF_TYPE_STRING);
		}
		if( !StringUtils.isEmpty(selectSiteName) && info.getServerType() == 1){
			String[] serverInfos = selectSiteName.split(",");
			selectSiteName = serverInfos[1];
			String ip = serverInfos[0].split(":")[1];

			// A type 1 server becomes a default if its name matches ignoring case, or if its host
			// part matches. All other types, or any type when no site is stored, are added
			// unconditionally.
			if(( selectSiteName.length() == info.getServerName().length() 
					&& selectSiteName.equalsIgnoreCase(info.getServerName())) 
					|| ip.equalsIgnoreCase(info.getUrl().split(":")[1]))
				ServerInfoMgr.getInstance().addDefaultServerInfo(info);
		}else{
			ServerInfoMgr.getInstance().addDefaultServerInfo(info);
		}

	}
}
