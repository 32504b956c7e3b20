package dk.obmenex.jobindex.data;

/**
 * A cached CV contact, or a marker that the contact belongs to another user (then no response).
 */
public class CvContactCacheItem {
    private CvContactResponse response;
    private boolean wrongUser;

    public CvContactResponse getResponse() {
        return response;
    }

    public void setResponse(CvContactResponse response) {
        this.response = response;
    }

    public boolean isWrongUser() {
        return wrongUser;
    }

    public void setWrongUser(boolean wrongUser) {
        this.wrongUser = wrongUser;
    }
}
