/*
 * Builds a tree of issue categories from server response items, then sends a report for one chosen
 * category node with the user's message. createParentNode makes an untitled root and hangs the
 * top-level items under it. buildTreeRecursive then descends item.items, giving each Node a parent
 * link upward and a child list downward. A null child list marks a leaf. send asks prepareRequest
 * for a location and network id based on GameContext's screen state, then sends a
 * ReportIssueRequest through the live API. That request carries the node's code and path, the
 * message, the nickname, app version and device data.
 */
package com.bralevo.live.logic;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.core.ReportIssueRequest;
import com.bralevo.live.core.ReportIssueResponse;
import com.bralevo.live.utils.U;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IssueReport {

    public final Node node;
    public final String message;

    public IssueReport(Node node, String message) {
        this.message = message;
        this.node = node;
    }

    @Override
    public String toString() {
        return node + "\n" + message;
    }

    public static Node createParentNode(List<ReportIssueResponse.Item> items) {
        // The root has a null title and code -1; path() skips empty titles, so paths start at the
        // first real category.
        Node parentNode = new Node(null, -1, null);
        // This top-level list stays a mutable ArrayList, unlike the deeper lists, which are
        // wrapped unmodifiable.
        parentNode.lowerLevelNodes = buildTree(parentNode, items);
        return parentNode;
    }

    /**
     * items must be non-null; an empty list yields an empty child list, so the root then reports
     * isLast false.
     */
    public static List<Node> buildTree(Node parent, List<ReportIssueResponse.Item> items) {
        List<Node> nodes = new ArrayList<>(items.size());
        for (ReportIssueResponse.Item item : items) {
            Node node = new Node(parent, item.code, item.name);
            node.lowerLevelNodes = buildTreeRecursive(node, item);
            nodes.add(node);
        }
        return nodes;
    }

    private static List<Node> buildTreeRecursive(Node parent, ReportIssueResponse.Item item) {
        List<Node> nodes = null;
        // A null or empty child list both return null, so such a node becomes a leaf rather than
        // holding an empty list.
        if (item.items != null && item.items.size() != 0) {
            nodes = new ArrayList<>(item.items.size());
            for (ReportIssueResponse.Item lowerItem : item.items) {
                Node node = new Node(parent, lowerItem.code, lowerItem.name);
                node.lowerLevelNodes = buildTreeRecursive(node, lowerItem);
                nodes.add(node);
            }
            nodes = Collections.unmodifiableList(nodes);
        }
        return nodes;
    }

    /**
     * build copies only node and message into the report; message defaults to an empty string, and
     * node must be set before send is called.
     */
    public static final class Builder {
        public int page = 0;
        public String message = "";
        public int skippedPages = 0;
        public Node node;

        public Builder setNode(Node node) {
            this.node = node;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public IssueReport build() {
            return new IssueReport(this.node, this.message);
        }
    }

    public static class Node implements CategoryItem {
        private final Node parent;
        private final int code;
        private final String title;

        /**
         * Not final because the tree builders assign it after construction; null means leaf.
         */
        private List<Node> lowerLevelNodes;

        public Node(Node parent, int code, String title) {
            this.parent = parent;
            this.code = code;
            this.title = title;
        }

        public Node getParent() {
            return parent;
        }

        /**
         * Counts ancestors: the root gives 0, a top-level category 1, and its child 2.
         */
        public int getPage() {
            int page = 0;
            Node node = this;
            while ((node = node.parent) != null) {
                page++;
            }
            return page;
        }

        /**
         * Walks up the parents, prepending each non-empty title, and adds the separator only when
         * the next parent has a title. For root -> "Video" -> "Lag", starting at Lag: "Lag", then
         * " -> Lag", then "Video -> Lag"; the untitled root adds nothing.
         */
        public String path() {
            Node node = this;
            StringBuilder sb = new StringBuilder();
            do {
                if (!TextUtils.isEmpty(node.title)) {
                    sb.insert(0, node.title);
                }
                node = node.parent;
                if (node != null && !TextUtils.isEmpty(node.title)) {
                    sb.insert(0, " -> ");
                }
            } while (node != null);
            return sb.toString();
        }

        public List<Node> getLowerLevelNodes() {
            return lowerLevelNodes;
        }

        @Override
        public String title() {
            return title;
        }

        @Override
        public boolean isLast() {
            return lowerLevelNodes == null;
        }

        public int getCode() {
            return code;
        }

        public Node getRootNode() {
            Node node = this;
            while (node.getParent() != null) {
                node = node.getParent();
            }
            return node;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Node)) {
                return false;
            }
            Node node = (Node) o;
            if (!TextUtils.equals(node.title, title) || node.code != code) {
                return false;
            } else if (node.lowerLevelNodes == null && lowerLevelNodes == null) {
                // both are leaf nodes
            } else if (node.lowerLevelNodes == null) {
                return false;
            } else {
                if (lowerLevelNodes == null) {
                    return false;
                }
                int size = node.lowerLevelNodes.size();
                if (size != lowerLevelNodes.size()) return false;

                for (int i = 0; i < size; i++) {
                    if (!node.lowerLevelNodes.get(i).equals(lowerLevelNodes.get(i))) {
                        return false;
                    }
                }
            }
            return true;
        }
    }

    /**
     * Pairs the report location with the network id, which is null for a table report.
     */
    public static class ReportIssueRequestHelper {
        public final ReportIssueRequest.Location location;
        public final Integer networkId;

        private ReportIssueRequestHelper(ReportIssueRequest.Location location, Integer networkId) {
            this.location = location;
            this.networkId = networkId;
        }
    }

    /**
     * In the lobby, and on the game screen while the floating lobby is open, it returns LOBBY with
     * the lobby's default network id. On the game screen otherwise it returns TABLE with no
     * network id.
     */
    public static ReportIssueRequestHelper prepareRequest() {
        GameContext context = GameContext.getInstance();
        ReportIssueRequest.Location location = ReportIssueRequest.Location.LOBBY;
        Integer networkId = null;
        switch (context.getGameState()) {
            case LOBBY_SCREEN:
                networkId = context
                        .getLobbyContext()
                        .getNetworksInfo()
                        .getDefaultNetworkId();
                break;
            case GAME_SCREEN:
                if (GameContext.getInstance().isInFloatingLobby()) {
                    networkId = context
                            .getLobbyContext()
                            .getNetworksInfo()
                            .getDefaultNetworkId();
                } else {
                    location = ReportIssueRequest.Location.TABLE;
                }
                break;

            default:
                // Reached only by a GameState value other than the two handled above.
                throw new AssertionError();
        }
        return new ReportIssueRequestHelper(location, networkId);
    }

    public void send(Context context) {
        ReportIssueRequestHelper params = prepareRequest();
        // node.getCode() and node.path() require node to be non-null.
        ReportIssueRequest request = new ReportIssueRequest(
                params.location,
                params.networkId,
                new ReportIssueRequest.Report(
                        message,
                        CommonApplication.getInstance().getUserData().getNickname(),
                        node.getCode(),
                        getVersionName(context),
                        Build.MANUFACTURER,
                        "mobile",
                        false,
                        "ANDROID " + Build.VERSION.RELEASE,
                        node.path(),
                        false,
                        U.serverConfig().casinoName
                ));
        // Fires the request; send neither waits for nor handles a response here.
        CommonApplication.getInstance().getLiveAPI().reportIssue(request);
    }

    /**
     * Returns an empty string when the package manager cannot find this app's own package.
     */
    private static String getVersionName(Context context) {
        String ver = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            ver = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return ver;
    }
}
