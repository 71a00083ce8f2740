/*
 * Pairs a Session and a User from a sign-in reply. Session is a static nested Serializable class,
 * so the whole object can be serialized as long as User is Serializable too.
 */
package com.elrimex.bean;

import java.io.Serializable;

/** What user/signin returns: the session the later calls send, and the user. */
public class LoginData implements Serializable {
    private Session session;
    private User user;

    public Session getSession() {
        return session;
    }

    public void setSession(Session session) {
        this.session = session;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * uid and sid identify the user and the session, and both stay null if the reply leaves them
     * out.
     */
    public static class Session implements Serializable {
        private String uid;
        private String sid;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }
    }
}
