/*
 * Runs the MCDU screen. onCreate sets ports, Android handlers and listeners on shared singletons
 * such as McduDatarefSet, MessageSender, UdpInterface, UdpReceiver, UdpListenerRegistry,
 * MulticastListener and XpPinger, then reveals the hidden main layout with a scale animation. As
 * McduDatarefSet.McduListener, the activity turns connection and simulator events into LED colours
 * and blinking on the connection icon and into text on the message and status views through
 * UserPrompter. UserPrompter.screenHandler holds a single delayed clearing job, and each callback
 * that schedules one cancels the previous job first. onDestroy cancels jobs, closes sockets and
 * nulls handlers, so the null-checked setup in a later onCreate runs again.
 */
package fr.obderia.mcdu

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import fr.obderia.free.release.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.selratec.AircraftProfile
import app.selratec.AnimateMainLayoutTask
import app.selratec.AnimationEndListener
import app.selratec.BeaconListener
import app.selratec.ConnectionIconAction
import app.selratec.DatarefMCDUSet
import app.selratec.DecreaseBrightnessAction
import app.selratec.DrawableSwitchView
import app.selratec.ImmersiveModeHelper
import app.selratec.IncreaseBrightnessAction
import app.selratec.IpDialogClickListener
import app.selratec.Logger
import app.selratec.McduDatarefRegistry
import app.selratec.McduDatarefSet
import app.selratec.McduDisplay
import app.selratec.McduKeyClickHandler
import app.selratec.MessageHandler
import app.selratec.MessageSender
import app.selratec.MulticastListener
import app.selratec.ReceiveMessageHandler
import app.selratec.ClearMessageOnStopAction
import app.selratec.ClearMessageOnConnectionLostAction
import app.selratec.UdpInterface
import app.selratec.UdpListenerRegistry
import app.selratec.UdpMessageHandler
import app.selratec.UdpListenerHandler
import app.selratec.UdpReceiver
import app.selratec.UdpTimeoutCheck
import app.selratec.UserPrompter
import app.selratec.XPPingFunction
import app.selratec.XpPinger
import z2.r61
import kotlin.system.exitProcess

class ActivityMain : Activity(), McduDatarefSet.McduListener {

  /**
   * Static holder, so every instance shares these views; each onCreate overwrites them, and the
   * listener callbacks below read them.
   */
  object Views {
    internal lateinit var mainLayout: ConstraintLayout
    internal lateinit var connection: ConnectionIcon
  }

  private lateinit var mcduDisplay: McduDisplay
  /**
   * True during the 3.5 s after a first back press; a second press in that window exits.
   */
  private var backPressed = false
  /**
   * Set by onCreate and cancelled in onDestroy; otherwise the coroutine would keep running after
   * the activity is gone.
   */
  private var timeoutCheck: Job? = null

  /**
   * Pairs an LED colour with a DrawableSwitchView resource. ORANGE is used on bye-bye, GREEN when
   * a connection resumes or a host is set, and LIGHTGREEN on every received message.
   */
  internal enum class LedColor(val drawable: DrawableSwitchView.DrawableResource) {
    RED(DrawableSwitchView.DrawableResource.DRAWABLE_0),
    ORANGE(DrawableSwitchView.DrawableResource.DRAWABLE_1),
    YELLOW(DrawableSwitchView.DrawableResource.DRAWABLE_2),
    WHITE(DrawableSwitchView.DrawableResource.DRAWABLE_3),
    GREEN(DrawableSwitchView.DrawableResource.DRAWABLE_4),
    LIGHTGREEN(DrawableSwitchView.DrawableResource.DRAWABLE_5)
  }

  @Suppress("unused")
  override fun onBackPressed() {
    // The first press arms the flag and shows a toast, and a coroutine clears the flag 3500 ms
    // later. A press inside that window calls finish() and then exitProcess(0), which also ends
    // all static state.
    if (backPressed) {
      finish()
      exitProcess(status = 0)
    } else {
      backPressed = true
      Toast.makeText(this, R.string.backpress_finish, Toast.LENGTH_SHORT).show()
      GlobalScope.launch(Dispatchers.Main) {
        delay(3500L)
        backPressed = false
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_main_layout)

    Views.mainLayout = findViewById(R.id.main_layout)
    Views.connection = findViewById(R.id.connection)

    // Stays GONE until the task launched at the end of onCreate shows it.
    Views.mainLayout.visibility = View.GONE

    if (window != null) {
      window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
    ImmersiveModeHelper.INSTANCE.apply(this)
    mcduDisplay = McduDisplay(this)

    // Initialize McduDatarefSet
    val settings: SharedPreferences = getPreferences(Context.MODE_PRIVATE)
    // Local UDP port 51222; UdpInterface takes it from here as its localPort.
    McduDatarefSet.localPort = 51222
    McduDatarefSet.prefs = settings

    // Start the message sender on the main looper (only once).
    if (MessageSender.handler == null) {
      // The handler is bound to the main looper, so MessageHandler runs its messages on the UI
      // thread.
      val prepareLooper = Looper.getMainLooper() == null
      if (prepareLooper) {
        Looper.prepare()
      }
      MessageSender.handler = MessageHandler(Looper.getMainLooper())
      if (prepareLooper) {
        Looper.loop()
      }
      MessageSender.listener = McduDatarefSet
      // A message with what = 104 is only queued here, so it is handled after onCreate returns, by
      // which point listener is already set.
      val message = Message.obtain()
      message.what = 104
      MessageSender.handler!!.sendMessage(message)
    }

    // Initialize UDPInterface.
    run {
      val port = McduDatarefSet.localPort
      // The Java function references implement the raw function types.
      @Suppress("UNCHECKED_CAST")
      val listener = XPPingFunction(McduDatarefSet) as (String) -> Unit
      // Post-increment: the first onCreate logs "#0" and the next logs "#1".
      Logger.instance.log(1, "UDPInterface::onCreate: call #" + UdpInterface.createCount++)
      UdpInterface.localPort = port
      UdpInterface.remotePort = 51223
      UdpInterface.sendPort = 51221
      UdpInterface.errorListener = listener

      // Called only after all three ports and errorListener are set, so create sees the final
      // values.
      UdpInterface.create()
    }

    // The receiver listens on the interface's remotePort, which is 51223.
    UdpReceiver.port = UdpInterface.remotePort

    // Initialize callbacks
    run {
      // Same once-only guard as for MessageSender. The handler uses the current thread's looper,
      // which is the main thread in onCreate.
      if (UdpListenerRegistry.handler == null) {
        val prepareLooper = Looper.myLooper() == null
        if (prepareLooper) {
          Looper.prepare()
        }
        UdpListenerRegistry.handler = UdpListenerHandler(Looper.myLooper()!!)
        if (prepareLooper) {
          Looper.loop()
        }
      }

      UdpListenerRegistry.outgoingListeners.add(UdpMessageHandler)

      UdpListenerRegistry.incomingListeners.add(ReceiveMessageHandler.INSTANCE)
    }

    // Runs UDPTimeoutCheck every 5 s on the main thread until onDestroy cancels it.
    timeoutCheck = GlobalScope.launch(Dispatchers.Main) {
      while (true) {
        delay(5000L)
        UdpTimeoutCheck.INSTANCE()
      }
    }

    // Attach BeaconParser
    run {
      // The multicast group and port where beacons are expected; events go to a BeaconListener
      // built around McduDatarefSet.
      MulticastListener.groupName = "239.255.1.1"
      MulticastListener.port = 49707
      MulticastListener.eventListener = BeaconListener(McduDatarefSet)
    }

    XpPinger.eventsListener = McduDatarefSet

    // Registers this activity as the receiver for the McduListener callbacks implemented below.
    McduDatarefSet.listener = this

    DatarefMCDUSet.listeners.add(McduKeyClickHandler.INSTANCE)

    // The brightness increase and decrease actions both act on McduDatarefSet; the casts work as
    // described for XPPingFunction above.
    @Suppress("UNCHECKED_CAST")
    McduDatarefRegistry.brtCallback = IncreaseBrightnessAction(McduDatarefSet) as () -> Unit
    @Suppress("UNCHECKED_CAST")
    McduDatarefRegistry.dimCallback = DecreaseBrightnessAction(McduDatarefSet) as () -> Unit

    Views.connection.setOnClickListener(IpDialogClickListener(this))

    r61(this)

    // Scales from 0 to 1 on both axes around the view's centre (0.5 relative to itself) over 1500
    // ms.
    val mainLayoutAnimation = ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
    mainLayoutAnimation.duration = 1500
    mainLayoutAnimation.setAnimationListener(AnimationEndListener())

    // Dispatched through the main dispatcher: after 2 s the layout is shown and the animation starts.
    GlobalScope.launch(Dispatchers.Main) { AnimateMainLayoutTask(mainLayoutAnimation).run() }
  }

  @Suppress("unused")
  override fun onDestroy() {

    // Pending jobs are cancelled before anything else, so no delayed action runs against the
    // destroyed activity.
    UserPrompter.screenHandler?.cancel(null)
    timeoutCheck?.cancel()

    super.onDestroy()

    McduDatarefSet.reset()

    // Nulling the handler makes the "only once" block in the next onCreate build a new one.
    MessageSender.handler?.removeCallbacksAndMessages(null)
    MessageSender.handler = null

    UdpInterface.INSTANCE.closeSocket()
    // Stops UdpReceiver and drops its socket, so the next onCreate starts from no socket.
    UdpReceiver.running = false
    UdpReceiver.socket?.close()
    UdpReceiver.socket = null

    run {
      // The handler is cleared only when the calling thread has a looper, which the main thread
      // always has.
      if (Looper.myLooper() != null) {
        UdpListenerRegistry.handler?.removeCallbacksAndMessages(null)
        UdpListenerRegistry.handler = null
      }
    }
  }

  @Suppress("unused")

  override fun onPause() {
    super.onPause()
    // Pairs with onResume, which feeds event code 2 to McduDatarefSet after this reset.
    McduDatarefSet.reset()
  }

  @Suppress("unused")

  override fun onResume() {
    super.onResume()
    McduDatarefSet.handleEvent(2)
  }

  @Suppress("unused")

  override fun onStart() {
    super.onStart()
  }

  override fun onStop() {
    super.onStop()
  }

  override fun onWindowFocusChanged(hasFocus: Boolean) {
    super.onWindowFocusChanged(hasFocus)
    // On API 30 and later, WindowInsetsController hides the status and navigation bars and lets a
    // swipe show them briefly. Older versions use the systemUiVisibility flags with
    // IMMERSIVE_STICKY instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      window.setDecorFitsSystemWindows(false)
      if (window.insetsController != null) {
        window.insetsController!!.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
        window.insetsController!!.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
      }
    } else {
      window.decorView.systemUiVisibility = View.GONE
      window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }
  }

  override fun onByeBye() {
    Views.connection.apply {
      // Orange LED with blinker type 3.
      setDrawableResource(LedColor.ORANGE.drawable)
      mBlinker.setBlinkerType(3)
    }
  }

  override fun onAircraftChange(aircraft: AircraftProfile) {
    // Shows the aircraft-change message at full opacity.
    UserPrompter.instance.setMessage(this, R.string.xp_aircraft_change)
    UserPrompter.instance.setAlpha(1.0f)
  }

  override fun onUnsupportedAircraft(aircraft: AircraftProfile) {
    UserPrompter.visible = true
    findViewById<TextView>(R.id.message).setText(R.string.xp_aircraft_model_error)
  }

  override fun onAircraftChangeCleared(aircraft: AircraftProfile) {
    findViewById<TextView>(R.id.message).text = ""
  }

  /**
   * Restores full prompter opacity, clears the message and status texts, stops blinking and shows
   * the green LED.
   */
  override fun onConnectionResumed() {
    UserPrompter.instance.resetAlpha()
    UserPrompter.instance.clearMessage(this)
    findViewById<TextView>(R.id.status).text = ""

    Views.connection.apply {
      cancelBlinking()
      setDrawableResource(LedColor.GREEN.drawable)
    }
  }

  override fun onPendingLostConnection() {
    // Dims the prompter to 0.3, shows the "listening" status and puts the icon into its pending
    // state.
    UserPrompter.instance.setAlpha(0.3f)
    findViewById<TextView>(R.id.status).setText(R.string.listening)

    Views.connection.apply {
      applyPending()
    }
  }

  override fun onLostConnection() {
    Toast.makeText(this, R.string.connection_lost_msg, Toast.LENGTH_SHORT).show()
    UserPrompter.instance.setMessage(this, R.string.connection_lost_msg)
    UserPrompter.instance.setAlpha(0.3f)
    // Replaces any pending job with one that runs ClearMessageOnConnectionLostAction after 30000
    // ms.
    UserPrompter.screenHandler?.cancel(null)
    val action = ClearMessageOnConnectionLostAction(mcduDisplay, this)
    UserPrompter.screenHandler = GlobalScope.launch(Dispatchers.Main) {
      delay(30000L)
      action()
    }

    Views.connection.applyPending()
  }

  override fun onSimulatorStopped() {
    // Uses a long toast; setting visible to false lets onMessageReceived clear this message later.
    Toast.makeText(this, R.string.xp_stopped_msg, Toast.LENGTH_LONG).show()
    UserPrompter.instance.resetAlpha()
    UserPrompter.visible = false
    UserPrompter.instance.setMessage(this, R.string.xp_stopped_msg)
    mcduDisplay.refreshRows()
    val action = ClearMessageOnStopAction(this)
    // Replaces screenHandler, cancelling the pending one first. It runs after 20 s unless
    // onHostnameSet, onMessageReceived or onDestroy cancels it first.
    UserPrompter.screenHandler?.cancel(null)
    UserPrompter.screenHandler = GlobalScope.launch(Dispatchers.Main) {
      delay(20000L)
      action()
    }

    Views.connection.applyPending()
  }

  override fun onHostFailure(hostname: String, silent: Boolean) {
    // Stops any running icon animation and resets the icon. The toast shows the resource text
    // immediately followed by the hostname, with no separator added.
    Views.connection.clearAnimation()
    Views.connection.apply {
      resetState()
    }

    if (!silent) {
      Toast.makeText(this, resources.getString(R.string.cannot_connect_to_host) + hostname, Toast.LENGTH_LONG).show() // Let the user know something bad happened!
    }

  }

  override fun onHostResolved(hostname: String) {
    // Same icon reset as a failure, but without any toast.
    Views.connection.clearAnimation()
    Views.connection.apply {
      resetState()
    }
  }

  override fun onHostnameSet(hostname: String) {
    // A successful host: a toast, full opacity, and cleared message and status texts.
    Toast.makeText(this, resources.getString(R.string.connected_to) + hostname, Toast.LENGTH_LONG).show()
    UserPrompter.instance.resetAlpha()
    UserPrompter.instance.clearMessage(this)
    findViewById<TextView>(R.id.status).text = ""
    // Cancels the pending action from onLostConnection or onSimulatorStopped once a host is set.
    UserPrompter.screenHandler?.cancel()

    Views.connection.apply {
      cancelBlinking()
      setDrawableResource(LedColor.GREEN.drawable)
    }

  }

  override fun onBrightness(brightness: Float) {
    // The value is passed unchanged as alpha; the other callers pass 0.3f and 1.0f.
    UserPrompter.instance.setAlpha(brightness)
  }

  override fun onMessageReceived() {
    // Any message cancels the pending clearing job and nulls it, so a delayed clear never follows
    // live traffic.
    val pendingJob = UserPrompter.screenHandler
    if (pendingJob != null) {
      pendingJob.cancel(null)
      UserPrompter.screenHandler = null
    }

    // A message set by onUnsupportedAircraft stays while UserPrompter.visible is true.
    if (!UserPrompter.visible) {
      findViewById<TextView>(R.id.message).text = ""
    }

    Views.connection.apply {
      setDrawableResource(LedColor.LIGHTGREEN.drawable)
      // Only one ConnectionIconAction is scheduled at a time, 50 ms later. Messages that arrive
      // while pendingVisualCall is true change the colour but schedule nothing.
      if (!pendingVisualCall) {
        pendingVisualCall = true
        val action = ConnectionIconAction(this)
        GlobalScope.launch(Dispatchers.Main) {
          delay(50L)
          action()
        }
      }
    }
  }
}
