package b3;

/** Stand-in for the Google Mobile Ads SDK's ad error, under the project's short name. */
public class a_2 {
}
