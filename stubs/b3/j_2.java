package b3;

/** Stand-in for the Google Mobile Ads SDK's load error, under the project's short name. */
public class j_2 {
}
