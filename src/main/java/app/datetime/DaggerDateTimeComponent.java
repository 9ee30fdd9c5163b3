package app.datetime;

/**
 * Entry point for building the DateTimeComponent; it has no inputs, so create() builds it at once.
 */
public final class DaggerDateTimeComponent {
  private DaggerDateTimeComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static DateTimeComponent create() {
    return new Builder().build();
  }

  public static final class Builder {
    private Builder() {
    }

    public DateTimeComponent build() {
      return new DateTimeComponentImpl();
    }
  }

  private static final class DateTimeComponentImpl implements DateTimeComponent {
    private final DateTimeComponentImpl dateTimeComponentImpl = this;

    private DateTimeComponentImpl() {
    }
  }
}
