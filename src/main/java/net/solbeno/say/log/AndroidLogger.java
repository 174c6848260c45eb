package net.solbeno.say.log;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.google.api.client.json.jackson2.JacksonFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.solbeno.log.ClickInfo;
import net.solbeno.log.Client;
import net.solbeno.log.Counter;
import net.solbeno.log.Event;
import net.solbeno.log.EventType;
import net.solbeno.log.Layout;
import net.solbeno.log.Level;
import net.solbeno.log.LogItem;
import net.solbeno.log.Message;
import net.solbeno.log.PayloadEncoding;
import net.solbeno.log.PayloadWrapper;
import net.solbeno.log.SearchParams;
import net.solbeno.log.StartLocation;
import net.solbeno.log.StartupInfo;
import net.solbeno.log.User;
import net.solbeno.thrift.ContentType;
import net.solbeno.thrift.Platform;

import org.apache.thrift.TBase;

import roboguice.util.Ln;

/**
 * A very simple client-side event logging system.  This logger captures information about
 * the environment and forwards captured events to LogHandler for batch processing and delivery
 * to a logging service
 */
public class AndroidLogger {

  protected static final String PAYLOAD_CONTAINER_OBJECT = "json.Object";
  protected static final String PAYLOAD_CONTAINER_STRING = "json.String";
  protected static final String PAYLOAD_CONTAINER_ARRAY = "json.Array";
  /**
   * These encoding bytes tell the receiver whether PayloadWrapper data is JSON or Thrift binary.
   */
  protected static final byte DEFAULT_PAYLOAD_ENCODING =
      (byte) PayloadEncoding.JSON.getValue();
  protected static final byte BINARY_PAYLOAD_ENCODING =
      (byte) PayloadEncoding.THRIFT_BINARY.getValue();
  private final LogHandler mLogHandler;
  private final JacksonFactory mJacksonFactory;
  private Client mClient;
  private String mZid;
  private int mLogLevel;
  private int mSequenceNumber;
  private User user;
  /**
   * Milliseconds added to the local clock for every timestamp. When nonzero, the unadjusted time
   * is also sent as rawtimestamp: local 1000 with adjustment -200 gives timestamp 800 and
   * rawtimestamp 1000.
   */
  private long clockAdjustment;
  private String experiment;

  public AndroidLogger(String zid, LogHandler logHandler, Client client) {
    this.mZid = zid;
    this.mLogHandler = logHandler;
    mClient = client;
    mJacksonFactory = new JacksonFactory();
    // Starts at ERROR, so only levels whose value is at least ERROR's pass wouldLog until
    // setLogLevel changes it.
    mLogLevel = Level.ERROR.getValue();
  }

  /**
   * Log an error message by substituting the provided parameters into a format string.
   * <p>
   * may generate garbage if log level is less than or equal to error.  Avoid use of
   * this method for non-exceptional conditions
   *
   * @param message the message
   * @param args    the arguments
   */
  public void error(String message, Object... args) {
    // The level is checked before buildMessage so formatting is skipped when the message would be
    // dropped.
    if (wouldLog(Level.ERROR)) {
      submit(buildMessage(Level.ERROR, message, args));
    }
  }

  /**
   * Log that a user is visiting a page, but not actively searching. See SearchParams for
   * full details of how parameters populated.
   *
   * @param searchParams search/browse parameters describing the view
   * @param shown        list of items shown
   */
  public void browseEvent(SearchParams searchParams, List<LogItem> shown) {
    if (wouldLog(Level.EVENT)) {
      Event event = this.buildEventStub(EventType.BROWSE)
          .setParams(searchParams)
          .setShown(shown);
      this.submit(event);
    }
  }

  @SuppressWarnings("UnusedDeclaration")
  /**
   * Log that a user has taken some action on a specific item in a list.  A
   * user is said to *click* whenever they initiate or intend to initiate
   * a detailed view of the item.  There is an association between click
   * and start events.
   *
   * @param item         the item that was selected
   * @param position     the position of the item (0-indexed) in the set of
   *                     items being browsed
   * @param layout       the layout style that is used by the set of items
   * @param columns      the number of columns in the layout
   * @param searchParams the search/browse parameters that describe the set
   *                     of items
   */
  public void clickEvent(LogItem item,
                         short position,
                         Layout layout,
                         byte columns,
                         SearchParams searchParams) {
    if (wouldLog(Level.EVENT)) {
      Event event = this.buildEventStub(EventType.CLICK)
          .setItem(item)
          .setClick(LogHelper.createClickInfo(position, layout, columns));
      if (searchParams != null) {
        event.setParams(searchParams);
      }
      this.submit(event);
    }
  }

  @SuppressWarnings("UnusedDeclaration")
  /**
   * Log that a user has downloaded an item. A *download* event should be logged when an
   * item is downloaded to an external storage medium (e.g. memory card, internal storage, etc).
   *
   * @param item         the item that was downloaded
   * @param searchParams the representation of what was shown to the user
   */
  public void downloadEvent(LogItem item, SearchParams searchParams) {
    downloadEvent(item, searchParams, null);
  }

  @SuppressWarnings("WeakerAccess")
  /**
   * Log that a user has downloaded an item. A *download* event should be logged when an
   * item is downloaded to an external storage medium (e.g. memory card, internal storage, etc).
   *
   * @param item         the item that was downloaded
   * @param searchParams the representation of what was shown to the user
   * @param clickInfo    ClickInfo object for this download (or null if not needed)
   */
  public void downloadEvent(LogItem item, SearchParams searchParams, ClickInfo clickInfo) {
    if (wouldLog(Level.EVENT)) {
      Event event = this.buildEventStub(EventType.DOWNLOAD)
          .setItem(item)
          .setParams(searchParams);

      if (clickInfo != null) {
        event.setClick(clickInfo);
      }

      this.submit(event);
    }
  }
  @SuppressWarnings("UnusedDeclaration")
  /**
   * Log that a user has previewed an item. A preview event should be logged when the user has
   * visited the details page for an item, which includes a larger image.
   *
   * @param item         the item that was previewed
   * @param searchParams what was shown to the user
   */
  public void previewEvent(LogItem item, SearchParams searchParams) {
    previewEvent(item, searchParams, null);
  }

  @SuppressWarnings("WeakerAccess")
  /**
   * Log that a user has previewed an item. A preview event should be logged when the user has
   * visited the details page for an item, which includes a larger image.
   *
   * @param item         the item that was previewed
   * @param searchParams what was shown to the user
   * @param clickInfo    ClickInfo object for this preview (or null if not needed)
   */
  public void previewEvent(LogItem item, SearchParams searchParams, ClickInfo clickInfo) {
    if (wouldLog(Level.EVENT)) {
      Event event = this.buildEventStub(EventType.PREVIEW)
          .setItem(item)
          .setParams(searchParams);
      if (clickInfo != null) {
        event.setClick(clickInfo);
      }
      this.submit(event);
    }
  }

  @SuppressWarnings("UnusedDeclaration")
  /**
   * Log that a user has accessed item based information via an item search (even if the search
   * does not return any items.  A user is said to *search* when they have issued a search request
   * for items that contain a specific word or words.
   * <p>
   * Use *browseEvent* to log information when a user requests a list of all items filtered by a
   * specific category, collection and/or maturity
   *
   * @param searchParams the search parameters represent a view the user performed
   * @param shown        the items shown to the user
   */
  public void searchEvent(SearchParams searchParams, List<LogItem> shown) {
    if (wouldLog(Level.EVENT)) {
      Event event = this.buildEventStub(EventType.SEARCH)
          .setParams(searchParams)
          .setShown(shown);
      this.submit(event);
    }
  }

  /**
   * Log that a user is attempting to share an item
   *
   * @param item         the item attempted to be shared
   * @param clickInfo    ClickInfo object for this share (or null if not needed)
   * @param searchParams the query if applicable
   */
  public void shareEvent(LogItem item, ClickInfo clickInfo, SearchParams searchParams) {
    if (wouldLog(Level.EVENT)) {
      Event event = this.buildEventStub(EventType.SHARE)
          .setItem(item)
          .setParams(searchParams);

      if (clickInfo != null) {
        event.setClick(clickInfo);
      }
      this.submit(event);
    }
  }

  @SuppressWarnings("UnusedDeclaration")
  /**
   * Log that a user is attempting to share an item with a target
   *
   * @param item         the item attempted to be shared
   * @param clickInfo    ClickInfo object for this share (or null if not needed)
   * @param searchParams the query if applicable
   * @param target       the target of the share, if applicable
   */
  public void shareEvent(LogItem item, ClickInfo clickInfo,
                         SearchParams searchParams, LogItem target) {
    if (wouldLog(Level.EVENT)) {
      Event event = this.buildEventStub(EventType.SHARE)
          .setItem(item)
          .setTarget(target)
          .setParams(searchParams);
      if (clickInfo != null) {
        event.setClick(clickInfo);
      }
      this.submit(event);
    }
  }

  @SuppressWarnings("UnusedDeclaration")
  public void startupEvent(String application, Map<String, String> parameters) {
    startupEvent(application, parameters, null);
  }

  @SuppressWarnings("WeakerAccess")
  /**
   * Log startup of an application.
   *
   * @param application the application string.  By convention, these names
   *                    should be lowercase and should not contain spaces.
   * @param parameters  arguments or sub-name used to further categorize the
   *                    application
   * @param stats       mapping of stats related to the application (device specs)
   */
  public void startupEvent(String application, Map<String, String> parameters, Map<String, String> stats) {
    if (wouldLog(Level.EVENT)) {
      StartupInfo startupInfo = new StartupInfo()
          .setApplication(application)
          .setParameters(parameters);

      if (stats != null) {
        startupInfo.setStats(stats);
      }

      Event event = this.buildEventStub(EventType.STARTUP)
          .setStartup(startupInfo);
      this.submit(event);
    }
  }

  /**
   * Log a user's application handlers "inventory"
   *
   * @param shown    the list of shown handlers for the event type
   * @param handlers mapping of handlers to include (or null if not needed)
   */
  public void inventoryEvent(List<LogItem> shown, Map<String, String> handlers) {
    if (wouldLog(Level.EVENT)) {
      Event event = this.buildEventStub(EventType.INVENTORY)
          .setShown(shown);

      if (handlers != null) {
        event.setHandlers(handlers);
      }

      this.submit(event);
    }
  }

  /**
   * Log that a user has *started* or started to use a content item.
   *
   * @param item the item that was started.
   */
  public void startEvent(LogItem item) {
    startEvent(item, StartLocation.UNKNOWN_LOCATION);
  }

  @SuppressWarnings("UnusedDeclaration")
  /**
   * Log that a user has *started* or started to use a content item.
   *
   * @param item  the item that was started.
   * @param start the location from which it was started.
   */
  public void startEvent(LogItem item, StartLocation start) {
    if (wouldLog(Level.EVENT)) {
      Event event = this.buildEventStub(EventType.START)
          .setItem(item)
          .setSubtype((byte) start.getValue());
      this.submit(event);
    }
  }

  /**
   * @return the list of "items" that represent the given list of App resolvers
   */
  protected List<LogItem> convertAppsToItems(List<ResolveInfo> apps, PackageManager pm) {
    // One item per resolver in input order; an empty list gives an empty list.
    List<LogItem> items = new ArrayList<LogItem>();
    for (ResolveInfo app : apps) {
      items.add(this.convertResolveInfoToItem(app, pm));
    }
    return items;
  }

  /**
   * @return the item that represents the given App resolver
   */
  protected LogItem convertResolveInfoToItem(ResolveInfo info, PackageManager pm) {
    String title = info.loadLabel(pm).toString();
    String packageName = info.activityInfo.packageName;
    // Ids take the form "market:<package>:0", and category is always 0 for these items.
    String itemId = "market:" + packageName + ":0";
    return new LogItem()
        .setTitle(title)
        .setCategory((byte) 0)
        .setCtype((byte) ContentType.APPLICATION.getValue())
        .setId(itemId);
  }

  /**
   * Count a specific metric.
   *
   * @param counter name of the counter
   */
  public void count(String counter) {
    // Adds 1 to the named counter.
    count(counter, (short) 1);
  }

  /**
   * Count a specific metric.
   *
   * @param name   name of the counter
   * @param amount the adjustment of the count
   */
  public void count(String name, short amount) {
    if (wouldLog(Level.COUNT)) {
      // Uses the overridable getCurrentTimestamp, whereas messages and events read
      // System.currentTimeMillis directly.
      long now = getCurrentTimestamp();
      Counter counter = new Counter();
      counter.setName(name)
          .setAmount(amount)
          .setTimestamp(now + clockAdjustment)
          .setClient(mClient);
      // The raw timestamp is only sent when an adjustment applies, so its presence shows that the
      // timestamp was shifted.
      if (clockAdjustment != 0L) {
        counter.setRawtimestamp(now);
      }
      this.submit(counter);
    }
  }

  /**
   * A message that carries some additional information.
   *
   * @param level   log level to use
   * @param type    type of this payload
   * @param message message to log
   * @param obj     the mapping to include in the payload
   */
  protected void submitMessageWithPayload(Level level,
                                          String type,
                                          String message,
                                          Map obj) {
    if (this.wouldLog(level)) {
      try {
        PayloadWrapper payloadWrapper = this.buildPayloadWrapper(obj);

        Message msgObj = this.buildMessage(
            level,
            type,
            payloadWrapper,
            message
        );

        this.submit(msgObj);
      } catch (Throwable t) {
        Ln.v(t,
            "Error when building %s message payload data. Message was dropped.",
            level
        );
        this.count("android_logger_encode_payload_failure");
      }
    }
  }

  /**
   * A message that carries some additional information.
   *
   * @param level   log level to use
   * @param type    type of this payload
   * @param message message to log
   * @param obj     the TBase object to include in the payload
   */
  protected void submitMessageWithPayload(Level level,
                                          String type,
                                          String message,
                                          TBase obj) {
    if (this.wouldLog(level)) {
      // Wraps the submit, or the failure count, in one batch that ends without sending. Because
      // every Throwable is caught, the batch is always closed.
      mLogHandler.batchStart();
      try {
        PayloadWrapper payloadWrapper = this.buildPayloadWrapper(
            obj,
            obj.getClass().getName()
        );

        Message msgObj = this.buildMessage(
            level,
            type,
            payloadWrapper,
            message);

        this.submit(msgObj);
      } catch (Throwable t) {
        Ln.v(t,
            "Error when building %s message payload data. Message was dropped.",
            level
        );
        this.count("android_logger_encode_payload_failure_binary");
      }
      mLogHandler.batchEndNoSending();
    }
  }

  protected void submit(Message message) {
    // The message goes to the handler before any console echo. The switch has no default, so
    // levels not listed are only handled, not echoed.
    mLogHandler.handle(LogHelper.toPayload(message));

    if (this.showLogMessagesInConsole()) {
      Level messageLevel = Level.findByValue(message.getLevel());
      switch (messageLevel) {
        case SPAM:
          Ln.v(message);
          break;

        case DEBUG:
        case DIAG:
        case PERF:
        case STAT:
          Ln.d(message);
          break;

        case INFO:
          Ln.i(message);
          break;

        case WARNING:
        case ALERT:
          Ln.w(message);
          break;

        case ERROR:
          Ln.e(message);
          break;
      }
    }
  }

  protected void submit(Event event) {
    if (this.showLogMessagesInConsole()) {
      Ln.v("Event: %s", event);
    }

    // The experiment is attached only when it is non-empty, as setExperiment documents. Events get
    // it here at submit time, and messages get it when built.
    if (experiment != null && !experiment.equals("")) {
      event.setExperiment(experiment);
    }

    mLogHandler.handle(LogHelper.toPayload(event));
  }

  protected void submit(Counter counter) {
    if (this.showLogMessagesInConsole()) {
      Ln.v("Counter: %s", counter);
    }

    mLogHandler.handle(LogHelper.toPayload(counter));
  }

  protected Message buildMessage(Level level, String message, Object... objs) {
    return this.buildMessage(level, null, null, message, objs);
  }

  protected Message buildMessage(Level level,
                                 String type,
                                 PayloadWrapper payload,
                                 String message,
                                 Object... objs) {
    // Formatting is applied only when arguments are given, so a message containing '%' with no
    // arguments is passed through unchanged.
    if (objs.length > 0) {
      message = String.format(message, objs);
    }

    Message msgObj = new Message();
    long now = System.currentTimeMillis();
    // Level and platform are narrowed to bytes to fit the message fields.
    msgObj.setLevel((byte) level.getValue())
        .setMessage(message)
        .setZid(mZid)
        .setTimestamp(now + clockAdjustment)
        .setPlatform((byte) Platform.ANDROID.getValue())
        .setClient(mClient);

    if (type != null) {
      msgObj.setType(type);
    }

    if (payload != null) {
      msgObj.setPayload(payload);
    }

    if (clockAdjustment != 0L) {
      msgObj.setRawtimestamp(now);
    }

    if (experiment != null && !experiment.equals("")) {
      msgObj.setExperiment(experiment);
    }

    return msgObj;
  }

  /**
   * Fills the fields shared by all events. Callers add the item, params and other type-specific
   * fields and then submit.
   */
  protected Event buildEventStub(EventType eventType) {
    Event eObj = new Event();
    long now = System.currentTimeMillis();
    // Each event takes the next request id, from 0 on.
    eObj.setType((byte) eventType.getValue())
        .setReqid(mSequenceNumber++)
        .setZid(mZid)
        .setTimestamp(now + clockAdjustment)
        .setUser(user)
        .setPlatform((byte) Platform.ANDROID.getValue())
        .setClient(mClient);
    if (clockAdjustment != 0L) {
      eObj.setRawtimestamp(now);
    }
    return eObj;
  }

  /**
   * @param map the mapping to include in the payload
   * @return the payload container that represents the wrapped payload
   * @throws IOException thrown if there is an error encoding JSON
   */
  protected PayloadWrapper buildPayloadWrapper(Map map) throws IOException {
    return this.buildPayloadWrapper(map, PAYLOAD_CONTAINER_OBJECT);
  }

  /**
   * @param list the list to include in the payload
   * @return the payload container that represents the wrapped payload
   * @throws IOException thrown if there is an error encoding JSON
   */
  protected PayloadWrapper buildPayloadWrapper(List list) throws IOException {
    return this.buildPayloadWrapper(list, PAYLOAD_CONTAINER_ARRAY);
  }

  /**
   * @param str the object to include in the payload
   * @return the payload container that represents the wrapped payload
   * @throws IOException thrown if there is an error encoding JSON
   */
  protected PayloadWrapper buildPayloadWrapper(String str) throws IOException {
    return this.buildPayloadWrapper(str, PAYLOAD_CONTAINER_STRING);
  }

  /**
   * @param obj       the object to include in the payload
   * @param container the name of the payload container
   * @return the payload container that represents the wrapped payload
   */
  protected PayloadWrapper buildPayloadWrapper(Object obj,
                                               String container) throws IOException {
    // Encodes with Jackson as JSON. The container name tells the receiver whether the data is an
    // object, a string or an array.
    return new PayloadWrapper()
        .setEncoding(DEFAULT_PAYLOAD_ENCODING)
        .setContainer(container)
        .setData(this.encodeJson(obj));
  }

  /**
   * @param obj       the object to include in the payload
   * @param container a fully qualified class name of Container
   * @return the payload container that represents the wrapped payload
   */
  protected PayloadWrapper buildPayloadWrapper(TBase obj, String container) throws IOException {
    return new PayloadWrapper()
        .setEncoding(BINARY_PAYLOAD_ENCODING)
        .setContainer(container)
        .setData(LogHelper.encode(obj));
  }

  /**
   * @param obj object to encode in JSON
   * @return byte array of the encoded JSON object
   * @throws IOException thrown if there is an error encoding JSON
   */
  protected byte[] encodeJson(Object obj) throws IOException {
    return mJacksonFactory.toByteArray(obj);
  }

  /**
   * @return the current epoch millisecond timestamp
   */
  protected long getCurrentTimestamp() {
    return System.currentTimeMillis();
  }

  public void setUser(User user) {
    this.user = user;
  }

  /**
   * Set the experiment name for a user. Setting the experiment to null or to an empty string will
   * disable submission of this field in any messages or events.
   *
   * @param experiment the experiment name
   */
  public void setExperiment(String experiment) {
    this.experiment = experiment;
  }

  @SuppressWarnings("UnusedDeclaration")
  public User getUser() {
    return this.user;
  }

  @SuppressWarnings("UnusedDeclaration")
  public void setClient(Client client) {
    this.mClient = client;
  }

  @SuppressWarnings("UnusedDeclaration")
  public Client getClient() {
    return this.mClient;
  }

  @SuppressWarnings("UnusedDeclaration")
  /**
   * Sets and returns the log level
   *
   * @return the current log level prior to assignment
   */
  public Level setLogLevel(Level level) {
    // Returns the previous level so the caller can restore it later.
    int oldLevel = this.mLogLevel;
    this.mLogLevel = level.getValue();
    return Level.findByValue(oldLevel);
  }

  /**
   * @return the current log level
   */
  public Level getLogLevel() {
    return Level.findByValue(this.mLogLevel);
  }

  /**
   * @param level log level
   * @return true if the logger would log at the level given
   */
  public boolean wouldLog(Level level) {
    // A lower stored level logs more. With a stored value of 3, a level of value 5 passes and a
    // level of value 2 does not.
    return mLogLevel <= level.getValue();
  }

  @SuppressWarnings("UnusedDeclaration")
  public void setZid(String zid) {
    this.mZid = zid;
  }

  @SuppressWarnings("UnusedDeclaration")
  public void setClockAdjustment(long clockAdjustment) {
    this.clockAdjustment = clockAdjustment;
  }

  @SuppressWarnings("UnusedDeclaration")
  public long getClockAdjustment() {
    return this.clockAdjustment;
  }

  @SuppressWarnings("UnusedDeclaration")
  public String getExperiment() {
    return this.experiment;
  }

  @SuppressWarnings("UnusedDeclaration")
  public String getZid() {
    return this.mZid;
  }

  private boolean showLogMessagesInConsole() {
    return false;
  }

  @SuppressWarnings("unused")
  public void sendAdEvent(String adUnitId, EventType eventType, byte adType) {
    // The ad unit id becomes the item id and adType becomes its content type; the caller chooses
    // the event type.
    if (this.wouldLog(Level.EVENT)) {
      LogItem item = new LogItem();
      item.setCtype(adType);
      item.setId(adUnitId);
      Event event = this.buildEventStub(eventType);
      event.setItem(item);
      this.submit(event);
    }

  }

  public void closeEvent(LogItem item) {
    if (wouldLog(Level.EVENT)) {
      Event event = this.buildEventStub(EventType.CLOSE)
          .setItem(item);
      this.submit(event);

    }
  }
}
