package dk.obmenex.jobindex.data;

/**
 * Whether the company behind a CV contact is blocked, and what an unblock must name: the company
 * or, for an anonymous sender, the company user.
 */
public class BlockTarget {
    public boolean is_blocked;
    public Target target;

    public boolean is_blocked() {
        return is_blocked;
    }

    public void set_blocked(boolean blocked) {
        is_blocked = blocked;
    }

    public static class Target {
        public Integer companyid;
        public Integer companyuserid;
    }
}
