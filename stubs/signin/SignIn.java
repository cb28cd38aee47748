package signin;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the sign-in service, which is not part of this version: it says who is signed in. Nobody is,
 * unless a caller (a test) adds an account to {@link #accounts}.
 */
public final class SignIn {
  /** The signed-in accounts, the current one first. */
  public static final List<String> accounts = new ArrayList<>();

  private SignIn() {}
}
