// Part of the stand-in for the Tencent IM SDK, written for this project so it runs without the
// real SDK. NOT an SDK class: this is the stand-in's own in-process group chat service. It holds
// all shared state (the local client's login, groups with members, history and read positions,
// nicknames, message listeners). TIMManager, TIMGroupManager and TIMConversation work on it, and
// tests use deliver/join to play the other side of the chat and reset to start clean.
package com.tencent.imsdk;

import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class IMService {

    /** TIMManager.getLoginStatus() values. */
    public static final int LOGIN_STATUS_LOGGED_IN = 1;
    public static final int LOGIN_STATUS_LOGGED_OUT = 3;

    /** Error codes passed to onError; the values are this stand-in's own except 10013. */
    public static final int ERR_INVALID_PARAM = 6017;
    public static final int ERR_NOT_LOGGED_IN = 6014;
    public static final int ERR_NOT_GROUP_CONVERSATION = 6016;
    public static final int ERR_NOT_MEMBER = 10007;
    public static final int ERR_ALREADY_MEMBER = 10013;

    private static final class Group {
        final Set<String> members = new LinkedHashSet<>();
        final List<TIMMessage> history = new ArrayList<>();
        final Map<String, Integer> readCount = new HashMap<>();
    }

    private static final Map<String, Group> groups = new HashMap<>();
    private static final Map<String, String> nicknames = new HashMap<>();
    private static final List<TIMMessageListener> listeners = new ArrayList<>();
    private static final Set<String> localUsers = new HashSet<>();
    private static String loginUser = "";

    private IMService() {
    }

    // ---- For tests: the other side of the chat ----

    /**
     * Stores msg in the group's history as sent by sender (nickname may be null) and hands it, as
     * a one-element list, to every registered listener on this thread until one returns true.
     */
    public static void deliver(String groupId, String sender, String nickname, TIMMessage msg) {
        if (groupId == null || sender == null || msg == null) {
            throw new IllegalArgumentException("groupId, sender and msg are required");
        }
        List<TIMMessageListener> targets;
        synchronized (IMService.class) {
            if (nickname != null && !nickname.isEmpty()) {
                nicknames.put(sender, nickname);
            }
            store(groupId, sender, nickname, msg);
            targets = new ArrayList<>(listeners);
        }
        List<TIMMessage> batch = Collections.singletonList(msg);
        for (TIMMessageListener listener : targets) {
            if (listener.onNewMessages(batch)) {
                break;
            }
        }
    }

    /** Adds user to the group and delivers a Join tips message; nothing happens for a member. */
    public static void join(String groupId, String user, String nickname) {
        if (groupId == null || user == null) {
            throw new IllegalArgumentException("groupId and user are required");
        }
        boolean added;
        synchronized (IMService.class) {
            added = group(groupId).members.add(user);
        }
        if (added) {
            deliver(groupId, user, nickname, tips(TIMGroupTipsType.Join));
        }
    }

    /** Clears all groups, history, nicknames and listeners, and logs the local client out. */
    public static synchronized void reset() {
        groups.clear();
        nicknames.clear();
        listeners.clear();
        localUsers.clear();
        loginUser = "";
    }

    // ---- Used by the SDK-like classes; methods returning int give 0 or an error code ----

    static synchronized String loginUser() {
        return loginUser;
    }

    static synchronized void login(String user) {
        loginUser = user;
        localUsers.add(user);
    }

    static synchronized String nicknameOf(String user) {
        return nicknames.getOrDefault(user, user);
    }

    static synchronized void addListener(TIMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    static synchronized void removeListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    static synchronized int applyJoin(String groupId) {
        if (loginUser.isEmpty()) {
            return ERR_NOT_LOGGED_IN;
        }
        if (groupId == null || groupId.isEmpty()) {
            return ERR_INVALID_PARAM;
        }
        if (!group(groupId).members.add(loginUser)) {
            return ERR_ALREADY_MEMBER;
        }
        store(groupId, loginUser, null, tips(TIMGroupTipsType.Join));
        return 0;
    }

    static synchronized int quit(String groupId) {
        if (loginUser.isEmpty()) {
            return ERR_NOT_LOGGED_IN;
        }
        Group g = groups.get(groupId);
        if (g == null || !g.members.remove(loginUser)) {
            return ERR_NOT_MEMBER;
        }
        store(groupId, loginUser, null, tips(TIMGroupTipsType.Quit));
        return 0;
    }

    static synchronized int send(String groupId, TIMMessage msg) {
        if (loginUser.isEmpty()) {
            return ERR_NOT_LOGGED_IN;
        }
        if (msg == null || msg.getElementCount() == 0) {
            return ERR_INVALID_PARAM;
        }
        Group g = groups.get(groupId);
        if (g == null || !g.members.contains(loginUser)) {
            return ERR_NOT_MEMBER;
        }
        store(groupId, loginUser, null, msg);
        return 0;
    }

    /** The last count messages before lastMsg (or the newest), newest first. */
    static synchronized List<TIMMessage> history(String groupId, int count, TIMMessage lastMsg) {
        List<TIMMessage> result = new ArrayList<>();
        Group g = groups.get(groupId);
        if (g == null) {
            return result;
        }
        int end = lastMsg == null ? -1 : indexOf(g.history, lastMsg);
        for (int i = (end < 0 ? g.history.size() : end) - 1; i >= 0 && result.size() < count; i--) {
            result.add(g.history.get(i));
        }
        return result;
    }

    /** Messages after the local user's read position not sent by that user. */
    static synchronized long unread(String groupId) {
        Group g = groups.get(groupId);
        if (g == null || loginUser.isEmpty()) {
            return 0;
        }
        long n = 0;
        for (int i = g.readCount.getOrDefault(loginUser, 0); i < g.history.size(); i++) {
            if (!loginUser.equals(g.history.get(i).getSender())) {
                n++;
            }
        }
        return n;
    }

    /** Marks read up to lastRead, or everything when lastRead is null or not in the history. */
    static synchronized int markRead(String groupId, TIMMessage lastRead) {
        if (loginUser.isEmpty()) {
            return ERR_NOT_LOGGED_IN;
        }
        Group g = groups.get(groupId);
        if (g != null) {
            int at = lastRead == null ? -1 : indexOf(g.history, lastRead);
            int upTo = at < 0 ? g.history.size() : at + 1;
            g.readCount.merge(loginUser, upTo, Math::max);
        }
        return 0;
    }

    /** One result per known group; a local user counts as online only while logged in. */
    static synchronized List<TIMGroupDetailInfoResult> groupInfo(List<String> groupIds) {
        List<TIMGroupDetailInfoResult> result = new ArrayList<>();
        for (String id : groupIds) {
            Group g = groups.get(id);
            if (g != null) {
                long online = 0;
                for (String m : g.members) {
                    if (!localUsers.contains(m) || m.equals(loginUser)) {
                        online++;
                    }
                }
                result.add(new TIMGroupDetailInfoResult(g.members.size(), online));
            }
        }
        return result;
    }

    static String errorText(int code) {
        switch (code) {
            case ERR_NOT_LOGGED_IN: return "not logged in";
            case ERR_NOT_MEMBER: return "not a member of the group";
            case ERR_ALREADY_MEMBER: return "already a member of the group";
            case ERR_NOT_GROUP_CONVERSATION: return "only group conversations are supported";
            default: return "invalid parameter";
        }
    }

    private static Group group(String groupId) {
        return groups.computeIfAbsent(groupId, id -> new Group());
    }

    private static void store(String groupId, String sender, String nickname, TIMMessage msg) {
        msg.stamp(sender, nickname);
        group(groupId).history.add(msg);
    }

    private static TIMMessage tips(TIMGroupTipsType type) {
        TIMMessage msg = new TIMMessage();
        msg.addElement(new TIMGroupTipsElem(type));
        return msg;
    }

    private static int indexOf(List<TIMMessage> history, TIMMessage msg) {
        for (int i = history.size() - 1; i >= 0; i--) {
            if (history.get(i) == msg) {
                return i;
            }
        }
        return -1;
    }
}
