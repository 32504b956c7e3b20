/*
 * Maps each property name to a fixed int id, so code can refer to a property by a constant number
 * instead of by its string. The ids run without gaps from 0 to 95, one per constant. They follow
 * the ASCII order of the names, which puts _all first and sorts capitals before underscores and
 * lowercase letters.
 */
package dk.obmenex.jobindex;

public class BR {
  /**
   * Only _all holds 0. Each named property after it gets a positive id, one higher than the
   * constant before it.
   */
  public static final int _all = 0;

  public static final int activeJobsearchParameters = 1;

  public static final int address = 2;

  public static final int addressListIsCollapsable = 3;

  public static final int addressListIsCollapsed = 4;

  public static final int anonymous = 5;

  public static final int application = 6;

  public static final int applied = 7;

  public static final int canEdit = 8;

  public static final int companynameText = 9;

  public static final int contactAllowed = 10;

  public static final int content = 11;

  public static final int cvContact = 12;

  /**
   * cv_contact (13) and cvContact (12) are separate names with separate ids, so code must use the
   * exact spelling of its property; swapping them changes the id by one.
   */
  public static final int cv_contact = 13;

  public static final int description = 14;

  public static final int editAgentMode = 15;

  public static final int employmentPlaces = 16;

  public static final int employmentTypes = 17;

  public static final int enableCompact = 18;

  public static final int errorMessage = 19;

  public static final int expanded = 20;

  public static final int feedback_state = 21;

  public static final int footerText = 22;

  public static final int hasCompanies = 23;

  public static final int hasError = 24;

  public static final int hasGeoAreas = 25;

  public static final int hasJobagent = 26;

  public static final int hasPartTimeError = 27;

  public static final int hasRadius = 28;

  public static final int hasSubcategories = 29;

  public static final int header = 30;

  public static final int isArchived = 31;

  public static final int isBlocked = 32;

  public static final int isChecked = 33;

  public static final int isCompact = 34;

  public static final int isEmail = 35;

  public static final int isEmpty = 36;

  public static final int isEnabled = 37;

  public static final int isExpired = 38;

  public static final int isFirstItem = 39;

  public static final int isLastItem = 40;

  public static final int isLoading = 41;

  public static final int isLoggedIn = 42;

  public static final int isPdfFile = 43;

  public static final int isQapEnabled = 44;

  public static final int isSelected = 45;

  /**
   * is_local comes after isSelected because '_' sorts after the capital S in ASCII. is_logged_in
   * (47) and isLoggedIn (42) are likewise distinct ids.
   */
  public static final int is_local = 46;

  public static final int is_logged_in = 47;

  public static final int job = 48;

  public static final int jobCount = 49;

  public static final int jobTitles = 50;

  public static final int menuIsOpen = 51;

  public static final int message = 52;

  public static final int missingCoverletter = 53;

  public static final int missingCv = 54;

  public static final int missingVideoInterview = 55;

  public static final int myJob = 56;

  /**
   * myJob (56), myjob (57) and myjob_applied (58) differ only in case or suffix, yet each has its
   * own id. The capital J sorts before lowercase j, which gives myJob the lower number.
   */
  public static final int myjob = 57;

  public static final int myjob_applied = 58;

  public static final int name = 59;

  public static final int newFeedbackStatus = 60;

  public static final int noResults = 61;

  public static final int playServicesIsAvailable = 62;

  public static final int push_enabled = 63;

  public static final int radius = 64;

  public static final int rating = 65;

  public static final int ratings = 66;

  public static final int saved = 67;

  public static final int savedSearches = 68;

  public static final int savedSearchesCollapsed = 69;

  public static final int saving = 70;

  public static final int savingJobagent = 71;

  public static final int score = 72;

  public static final int search = 73;

  public static final int searchHandler = 74;

  public static final int searchText = 75;

  public static final int selected = 76;

  public static final int showAppRating = 77;

  public static final int showArrow = 78;

  public static final int showBottomButtons = 79;

  public static final int showGoToVideoInterview = 80;

  public static final int showMyjob = 81;

  public static final int showPartTimeExtras = 82;

  public static final int showQapSyncText = 83;

  public static final int showQuickApply = 84;

  public static final int showSpinner = 85;

  public static final int showViewed = 86;

  public static final int subcat = 87;

  public static final int supercat = 88;

  public static final int symbolManager = 89;

  public static final int text = 90;

  public static final int travelTimeMode = 91;

  public static final int type = 92;

  public static final int typeId = 93;

  public static final int viewed = 94;

  /**
   * workHours holds the highest id, 95, so an array indexed by these ids needs 96 slots.
   */
  public static final int workHours = 95;
}
