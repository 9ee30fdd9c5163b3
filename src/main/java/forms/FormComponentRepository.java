package forms;

/**
 * The form components of the session (AppModule.provideSessionConfig, from ServiceNowSession.getFormComponentRepository). No caller reads a member of it yet.
 */
public interface FormComponentRepository {
}
