package reports;

/**
 * The session's reports (AppModule.provideReportRepository, from EnvironmentManager.getReportRepository). No caller reads a member of it yet.
 */
public interface ReportRepository {
}
