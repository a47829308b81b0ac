/*
 * Builds the lists of server endpoints that the session layer connects to, and hands each list out
 * wrapped in a new ServerInfoProvider. init() clears the live2 list, passes the domain list stored
 * in preferences to initServerConfig, and then adds one LIVE2 entry when live2 is enabled. With
 * multidomain on, initServerConfig merges the server's domains with the installer domains and the
 * configured base root domains, and expands each one through a placeholder template. Otherwise it
 * falls back to a single configured address. setInstallerDomains has to run before
 * initServerConfig for those domains to be merged.
 */
package com.bralevo.live.configuration.server;

import com.bralevo.live.config.Config;
import com.bralevo.live.config.ServerInfo;
import com.bralevo.live.config.enums.ServerType;
import com.bralevo.live.installer.InstallerDataParser;
import com.bralevo.live.session.ServerInfoProvider;
import com.bralevo.live.utils.Option;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ServerConfig {
	private List<ServerInfo> live1Servers = new ArrayList<>();
	private List<ServerInfo> live2Servers = new ArrayList<>();
	private List<ServerInfo> frontendServers = new ArrayList<>();
	/**
	 * Stays null until setInstallerDomains is called; getLocalRootDomains skips it when it is null
	 * or empty.
	 */
	private List<String> installerDomains;

	/**
	 * Reads back the comma-joined string written by saveDomainsToPreferences; a missing key passes
	 * null to the parser.
	 */
	public Option<List<String>> loadDomainsFromPreferences() {
		String domains = U.app().getPreferences().getString("com.bralevo.prefs.domainList", null);
		if (domains != null) {
			Utils.logD("Installer", "Domain list from preferences: " + domains);
		}
		return InstallerDataParser.parseDomainsString(domains);
	}

	public void initServerConfig(List<String> rootDomainsFromServer) {
		Config config = U.config();

		Config.Server serverConfig = U.app().getServerConfig();

		if (U.config().features.multidomainEnabled) {
			//save domains obtained from ogw server to the preferences if the list is not null or empty
			saveDomainsToPreferences(rootDomainsFromServer);
			// A null list from the server counts as empty, so the merged list then holds only
			// local domains.
			List<String> domains = rootDomainsFromServer == null ? new ArrayList<>() : rootDomainsFromServer;
			ArrayList<String> allRootDomains = new ArrayList<>(domains);
			// Order is server domains, then installer domains, then base root domains, and
			// duplicates are kept; e.g. server [a.com], installer [b.com], base [c.com] gives
			// [a.com, b.com, c.com].
			allRootDomains.addAll(getLocalRootDomains());
			Utils.logD("Multidomain", "Merged list of domains: " + allRootDomains);
			this.live1Servers = buildServerInfo(allRootDomains, serverConfig.oapiRootDomainPlaceholder,
					null, serverConfig.serverPort, serverConfig.enableSSL, ServerType.LIVE1_OPENAPI);
			// Frontend servers are built only in this branch; in the other branch frontendServers
			// keeps whatever it held before, initially an empty list.
			this.frontendServers = buildServerInfo(allRootDomains, serverConfig.frontendRootDomainPlaceholder,
					null, serverConfig.frontendPort, serverConfig.frontendSSL, ServerType.LIVE1_FRONTEND);
			Utils.logD("ApplicationFlow", "OGW servers: " +
					Utils.map(this.live1Servers, ((ServerInfo s) -> String.format("%s:%d", s.getDomain(), s.getPort()))));
		} else {
			// Passing null root domains makes getFromRootDomains yield none, so the list always
			// ends up as the one entry built from the configured live1 address.
			this.live1Servers = buildServerInfo(null, serverConfig.oapiRootDomainPlaceholder, config.getLive1ServerAddress(),
					serverConfig.serverPort, serverConfig.enableSSL, ServerType.LIVE1_OPENAPI);
		}
	}

	private List<String> getLocalRootDomains() {
		ArrayList<String> result = new ArrayList<>();

		if (installerDomains != null && !installerDomains.isEmpty())
			result.addAll(installerDomains);

		// The base root domains are always appended, so the merged list is non-empty whenever that
		// array is.
		result.addAll(Arrays.asList(U.app().getServerConfig().baseRootDomain));

		return result;
	}

	/**
	 * A null or empty list leaves the stored value untouched, so the last non-empty list received
	 * stays in preferences.
	 */
	public static void saveDomainsToPreferences(List<String> rootDomains) {
		if (rootDomains != null && rootDomains.size() > 0) {
			U.app().getPreferences().saveString("com.bralevo.prefs.domainList", Utils.join(rootDomains, ","));
			Utils.logD("ApplicationFlow", "Saving root domains obtained from frontend: " + Utils.toString(rootDomains));
		}
	}

	/**
	 * Expands the root domains when a placeholder and at least one domain exist; otherwise it
	 * returns a one-element list built from serverDomain, which may itself be null.
	 */
	public List<ServerInfo> buildServerInfo(List<String> rootDomains, String rootDomainPlaceholder, String serverDomain, int serverPort, boolean enableSSL, ServerType serverType) {
		return getFromRootDomains(rootDomains, rootDomainPlaceholder, serverPort, enableSSL, serverType).or(() -> getFromConfig(serverDomain, serverPort, enableSSL, serverType)).get();
	}

	public void setLive2Servers(List<ServerInfo> live2Servers) {
		this.live2Servers = live2Servers;
	}

	/**
	 * Builds a new provider on every call from the list held at that moment.
	 */
	public ServerInfoProvider getLive1ServerInfoProvider() {
		return new ServerInfoProvider(live1Servers);
	}

	public ServerInfoProvider getLive2ServerInfoProvider() {
		return new ServerInfoProvider(live2Servers);
	}

	public ServerInfoProvider getFrontendServerProvider() {
		return new ServerInfoProvider(frontendServers);
	}

	public void init() {
		Config.Server conf = U.app().getServerConfig();
		// Clearing first keeps repeated init calls from piling up LIVE2 entries.
		this.live2Servers = new ArrayList<>();
		initServerConfig(loadDomainsFromPreferences().get());
		if (conf.live2Enabled) {
			this.live2Servers.add(new ServerInfo(null, conf.newLiveServerIp, conf.newLivePort, conf.enableLive2SSL, ServerType.LIVE2));
		}
	}

	/**
	 * Each domain replaces every occurrence of Config.ROOT_DOMAIN_PLACEHOLDER in the template, and
	 * the raw domain is also kept as the first ServerInfo argument; e.g. a template of "oapi."
	 * followed by the placeholder, with domain "a.com", gives host "oapi.a.com". A null template,
	 * or a null or empty domain list, yields none.
	 */
	public static Option<List<ServerInfo>> getFromRootDomains(List<String> ogwDomains,
															  String rootDomainPlaceholder, int serverPort, boolean enableSSL, ServerType serverType) {
		return (rootDomainPlaceholder != null && ogwDomains != null && ogwDomains.size() > 0) ? new Option<List<ServerInfo>>(
				Utils.map(ogwDomains, ((String rootDomain) -> new ServerInfo(rootDomain, rootDomainPlaceholder.replace(Config.ROOT_DOMAIN_PLACEHOLDER, rootDomain), serverPort, enableSSL, serverType)))
		) : Option.<List<ServerInfo>>none();
	}

	/**
	 * Always yields exactly one entry, with a null root domain, even when serverDomain is null.
	 */
	private static Option<List<ServerInfo>> getFromConfig(String serverDomain, int serverPort, boolean enableSSL, ServerType serverType) {
		List<ServerInfo> serverInfos = new ArrayList<>();
		serverInfos.add(new ServerInfo(null, serverDomain, serverPort, enableSSL, serverType));
		return new Option<>(serverInfos);
	}

	public void setInstallerDomains(List<String> installerDomains) {
		this.installerDomains = installerDomains;
	}
}
