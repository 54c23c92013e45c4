/*
 * Rebuilds objects from Android parcels for kinds 0 to 28, choosing the type from the kind number
 * fixed when the creator is built; any other kind builds PlaybackInfo. Most branches read a tagged
 * layout through SafeParcelReader: a header call returns the end position of the object's block, a
 * loop reads one header int per field, dispatches on its low 16 bits, reads the value and skips
 * ids it does not know, then ensureAtEnd runs before the constructor is called. The other branches
 * read values in a fixed order with plain Parcel calls or pass the parcel to a constructor. In
 * those fixed-order branches the reads must stay in the order the writing side used, because the
 * parcel carries no field ids there. newArray maps the same kind numbers to typed arrays, and the
 * kind value is the only state shared by the two methods.
 */
package app.parcel

import android.app.PendingIntent
import android.content.Intent
import android.content.IntentSender
import android.media.MediaDescription
import android.media.session.MediaSession
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.os.ResultReceiver
import app.activity.ActivityResultHolder
import app.activity.SmartGoToViewModel
import app.auth.BundleResult
import app.connection.BinderOptions
import app.connection.BinderRequest
import app.connection.ConnectionStatus
import app.connection.CredentialOption
import app.connection.ViewModelDependencies
import app.convert.StringIntEntry
import app.convert.StringIntMap
import app.convert.StringIntMapWrapper
import app.fields.FieldDescriptor
import app.fields.FieldDictionary
import app.fields.FieldEntry
import app.fields.FieldGroup
import app.fields.ParcelPayload
import app.intent.IntentHolder
import app.intent.PendingIntentHolder
import app.jobs.SafeParcelReader
import app.theme.ThemeSnapshot
import app.util.DiacriticInfo
import app.util.LetterMatch
import app.util.MediaEntry
import app.util.MediaInfo
import app.util.PendingScroll
import app.util.PlaybackInfo
import app.util.ReadAyatGroupActivity
import app.util.TajwidSpan
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration
import com.google.android.gms.common.internal.b0_2
import com.google.android.gms.common.internal.c0_2
import com.zenvavio.prayertime.module.notification.entity.AlarmActiveDaysEnum
import location.SahoorSettings
import org.joda.time.DateTime
import java.util.ArrayList
import java.util.Objects

// One creator shared by several parcelable types; kind selects which one is built.
class ParcelCreator(val kind:Int) : Parcelable.Creator<Any> {
	/**
	 * The parcel parameter is nullable, but most branches assert it with parcel!!, so a null
	 * parcel fails with NullPointerException once that assertion is reached. Each branch yields
	 * one finished object, and fields absent from the data keep the initial value declared at the
	 * top of the branch.
	 */
	override fun createFromParcel(parcel: Parcel?): Any =
		when(kind) {
			// Kind 0 uses field 1 for a string list and field 2 for a string. Either one stays
			// null when absent, and the constructor takes the string before the list, the reverse
			// of the field ids.
			0 -> {
				var var3:String? = null
				var var4:ArrayList<String>? = null
				// The returned value is the end position of this object's block, so the loop below
				// stops at the object's own end rather than at the end of the whole parcel.
				val var5 = SafeParcelReader . validateObjectHeader (parcel)
				while (parcel!!.dataPosition () < var5) {
					val var6 = parcel.readInt();
					// Int.toChar keeps only the low 16 bits, so a header of 0x00080002 dispatches
					// as field 2. The whole int is still passed to the reader call.
					when (var6.toChar()) {
						'\u0001' -> {
							var4 = SafeParcelReader . createStringList (var6, parcel)
						}
						'\u0002' -> {
							var3 = SafeParcelReader . createString (var6, parcel)
						}
						else -> {
							// Unknown ids are skipped instead of rejected, so data carrying extra
							// fields still parses. Without the skip, the next readInt would start
							// inside the unread value and treat its bytes as a header.
							SafeParcelReader . skipUnknownField (var6, parcel)
						}
					}
				}
				// Runs only after the loop has advanced the position to or past the end value
				// taken from the header.
				SafeParcelReader . ensureAtEnd (var5, parcel)
				AzaanChooserService(var3, var4)
			}
			// Kind 1 leaves the int at 0 when field 1 is missing. Field 2 is parsed through
			// b0_2.CREATOR.
			1 -> {
				var var2 = 0
				var var3: b0_2? = null
				val var4 = SafeParcelReader . validateObjectHeader (parcel)
				while (parcel!!.dataPosition () < var4) {
					val var5 = parcel.readInt();
					when (var5.toChar()) {
						'\u0001' -> {
							var2 = SafeParcelReader . readInt (var5, parcel)
						}
						'\u0002' -> {
							var3 = SafeParcelReader . createParcelable (parcel, var5, b0_2.CREATOR) as b0_2?
						}
						else -> {
							SafeParcelReader . skipUnknownField (var5, parcel)
						}
					}
				}
				SafeParcelReader . ensureAtEnd (var4, parcel)
				ChoiceClickListener(var2, var3)
			}
			// Kind 2 reads an int at field 1, a nested ConnectionStatus at field 2 and a c0_2 at
			// field 3. Each nested value stays null when its id never appears.
			2 -> {
				var var2 = 0
				var var3: ConnectionStatus? = null
				var var4: c0_2? = null
				val var5 = SafeParcelReader . validateObjectHeader (parcel)
				while (parcel!!.dataPosition () < var5) {
					val var6 = parcel.readInt();
					when (var6.toChar()) {
						'\u0001' -> {
							var2 = SafeParcelReader . readInt (var6, parcel)
						}
						'\u0002' -> {
							var3 = SafeParcelReader . createParcelable (parcel, var6, ConnectionStatus.CREATOR) as ConnectionStatus?
						}
						'\u0003' -> {
							var4 = SafeParcelReader . createParcelable (parcel, var6, c0_2.CREATOR) as c0_2?
						}
						else -> {
							SafeParcelReader . skipUnknownField (var6, parcel)
						}
					}
				}
				SafeParcelReader . ensureAtEnd (var5, parcel)
				AccountResponse(var2, var3, var4)
			}
			// Kind 3 reads two ints that default to 0 and an optional Bundle at field 3.
			3 -> {
				var var2 = 0
				var var3 = 0
				var var4: Bundle? = null
				val var5 = SafeParcelReader . validateObjectHeader (parcel)
				while (parcel!!.dataPosition () < var5) {
					val var6 = parcel.readInt();
					when (var6.toChar()) {
						'\u0001' -> {
							var2 = SafeParcelReader . readInt (var6, parcel)
						}
						'\u0002' -> {
							var3 = SafeParcelReader . readInt (var6, parcel)
						}
						'\u0003' -> {
							var4 = SafeParcelReader . createBundle (var6, parcel)
						}
						else -> {
							SafeParcelReader . skipUnknownField (var6, parcel)
						}
					}
				}
				SafeParcelReader . ensureAtEnd (var5, parcel)
				BundleResult(var2, var3, var4)
			}
			// Kind 4 accepts only ids 2 and 5. Ids 1, 3 and 4, if present, go to skipUnknownField.
			4 -> {
				var var2: String? = null
				var var3: GoogleSignInOptions? = null
				val var4 = SafeParcelReader . validateObjectHeader (parcel)
				while (parcel!!.dataPosition () < var4) {
					val var5 = parcel.readInt();
					when (var5.toChar()) {
						'\u0002' -> {
							var2 = SafeParcelReader . createString (var5, parcel)
						}
						'\u0005' -> {
							var3 = SafeParcelReader . createParcelable (parcel, var5, GoogleSignInOptions.CREATOR) as GoogleSignInOptions?
						}
						else -> {
							SafeParcelReader . skipUnknownField (var5, parcel)
						}
					}
				}
				SafeParcelReader . ensureAtEnd (var4, parcel)
				SignInConfiguration(var2, var3)
			}
			// Kind 5 has no tagged header: it reads a nullable PendingIntent with IntentHolder's
			// class loader, then an int flag where any nonzero value, such as 2, becomes true.
			5 -> {
				val var2: PendingIntent? = parcel!!.readParcelable(IntentHolder::class.java.classLoader)
				val var3 = parcel.readInt() != 0
				PendingIntentHolder(var2, var3)
			}
			// In kind 6, field 5 is read as Int?, so a missing field stays null and can be told
			// apart from 0. The ints in fields 1 and 2 fall back to 0 instead.
			6 -> {
				var var2 = 0
				var var3 = 0
				var var4: PendingIntent? = null
				var var5: String? = null
				var var6: Int? = null
				val var7 = SafeParcelReader . validateObjectHeader (parcel)
				while (parcel!!.dataPosition () < var7) {
					val var8 = parcel.readInt();
					when (var8.toChar()) {
						'\u0001' -> {
							var2 = SafeParcelReader . readInt (var8, parcel)
						}
						'\u0002' -> {
							var3 = SafeParcelReader . readInt (var8, parcel)
						}
						'\u0003' -> {
							var4 = SafeParcelReader . createParcelable (parcel, var8, PendingIntent.CREATOR) as PendingIntent?
						}
						'\u0004' -> {
							var5 = SafeParcelReader . createString (var8, parcel)
						}
						'\u0005' -> {
							var6 = SafeParcelReader . readIntegerObject (var8, parcel)
						}
						else -> {
							SafeParcelReader . skipUnknownField (var8, parcel)
						}
					}
				}
				SafeParcelReader . ensureAtEnd (var7, parcel)
				ConnectionStatus(var2, var3, var4, var5, var6)
			}
			// Kind 7 keeps the long at -1 when field 3 is absent. For example, data holding only
			// fields 1 and 2 yields CredentialOption(string, int, -1, false).
			7 -> {
				var var2 = 0
				var var3 = false
				var var4: String? = null
				var var5: Long = -1
				val var6 = SafeParcelReader . validateObjectHeader (parcel)
				while (parcel!!.dataPosition () < var6) {
					val var7 = parcel.readInt();
					when (var7.toChar()) {
						'\u0001' -> {
							var4 = SafeParcelReader . createString (var7, parcel)
						}
						'\u0002' -> {
							var2 = SafeParcelReader . readInt (var7, parcel)
						}
						'\u0003' -> {
							var5 = SafeParcelReader . readLong (var7, parcel)
						}
						'\u0004' -> {
							var3 = SafeParcelReader . readBoolean (var7, parcel)
						}
						else -> {
							SafeParcelReader . skipUnknownField (var7, parcel)
						}
					}
				}
				SafeParcelReader . ensureAtEnd (var6, parcel)
				CredentialOption(var4, var2, var5, var3)
			}
			// Kind 8 reads five booleans at ids 2, 3, 5, 6 and 8 and an IBinder at id 4. The
			// constructor interleaves them as string, two booleans, binder, then three booleans.
			8 -> {
				var var2 = false
				var var3 = false
				var var4 = false
				var var5 = false
				var var6 = false
				var var7:String? = null
				var var8:IBinder? = null
				val var9 = SafeParcelReader . validateObjectHeader (parcel)
				while(parcel!!.dataPosition () < var9) {
					val var10 = parcel.readInt();
					when(var10.toChar()) {
						'\u0001' -> {
							var7 = SafeParcelReader . createString (var10, parcel)
						}
						'\u0002' -> {
							var2 = SafeParcelReader . readBoolean (var10, parcel)
						}
						'\u0003' -> {
							var3 = SafeParcelReader . readBoolean (var10, parcel)
						}
						'\u0004' -> {
							var8 = SafeParcelReader . readIBinder (var10, parcel)
						}
						'\u0005' -> {
							var4 = SafeParcelReader . readBoolean (var10, parcel)
						}
						'\u0006' -> {
							var5 = SafeParcelReader . readBoolean (var10, parcel)
						}
						'\b' -> {
							var6 = SafeParcelReader . readBoolean (var10, parcel)
						}
						else -> {
							SafeParcelReader . skipUnknownField (var10, parcel)
						}
					}
				}
				SafeParcelReader . ensureAtEnd (var9, parcel)
				BinderOptions(var7, var2, var3, var8, var4, var5, var6)
			}
			// Kind 9 reads fields in id order but passes them as boolean, string, int, int, long.
			// The long stays -1 when field 5 is absent.
			9 -> {
				var var2 = false
				var var3 = 0
				var var4 = 0
				var var5:String? = null
				var var6: Long = -1
				val var7 = SafeParcelReader . validateObjectHeader (parcel)
				while(parcel!!.dataPosition () < var7) {
					val var8 = parcel.readInt();
					when (var8.toChar()) {
						'\u0001' -> {
							var2 = SafeParcelReader . readBoolean (var8, parcel)
						}
						'\u0002' -> {
							var5 = SafeParcelReader . createString (var8, parcel)
						}
						'\u0003' -> {
							var3 = SafeParcelReader . readInt (var8, parcel)
						}
						'\u0004' -> {
							var4 = SafeParcelReader . readInt (var8, parcel)
						}
						'\u0005' -> {
							var6 = SafeParcelReader . readLong (var8, parcel)
						}
						else -> {
							SafeParcelReader . skipUnknownField (var8, parcel)
						}
					}
				}
				SafeParcelReader . ensureAtEnd (var7, parcel)
				ViewModelDependencies(var2, var5, var3, var4, var6)
			}
			// Kind 10 passes string, binder and then the two booleans. Field 3 feeds the first
			// boolean and field 4 the second.
			10 -> {
				var var2 = false
				var var3: String? = null
				var var4: IBinder? = null
				var var5 = false
				val var6 = SafeParcelReader . validateObjectHeader (parcel)
				while (parcel!!.dataPosition () < var6) {
					val var7 = parcel.readInt();
					when (var7.toChar()) {
						'\u0001' -> {
							var3 = SafeParcelReader . createString (var7, parcel)
						}
						'\u0002' -> {
							var4 = SafeParcelReader . readIBinder (var7, parcel)
						}
						'\u0003' -> {
							var2 = SafeParcelReader . readBoolean (var7, parcel)
						}
						'\u0004' -> {
							var5 = SafeParcelReader . readBoolean (var7, parcel)
						}
						else -> {
							SafeParcelReader . skipUnknownField (var7, parcel)
						}
					}
				}
				SafeParcelReader . ensureAtEnd (var6, parcel)
				BinderRequest(var3, var4, var2, var5)
			}
			// Kind 11 reads the result code first, then a presence int: 0 means no Intent follows
			// and the intent is null, while any other value makes Intent.CREATOR read one. The
			// constructor takes the intent before the code.
			11 -> {
				val var2 = parcel!!.readInt()
				val var3 = if (parcel.readInt() == 0) null else (Intent.CREATOR as Parcelable.Creator<Intent>).createFromParcel(parcel)
				ActivityResultHolder(var3, var2)
			}
			12 -> {
				// The IntentSender is asserted non-null, so a null stored here throws
				// NullPointerException. The Intent after it may be null, and two ints follow in
				// fixed order.
				val var2:IntentSender = parcel!!.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!
				val var3:Intent? = parcel.readParcelable(Intent::class.java.classLoader)
				val var4 = parcel.readInt()
				val var5 = parcel.readInt()
				SmartGoToViewModel(var2, var3, var4, var5)
			}
			// Kind 13 wraps a StringIntMap parsed by that type's own CREATOR at field 2, with an
			// int version at field 1 that defaults to 0.
			13 -> {
				var var2 = 0
				var var3:StringIntMap? = null
				val var4 = SafeParcelReader . validateObjectHeader (parcel)
				while(parcel!!.dataPosition () < var4) {
					val var5 = parcel.readInt();
					when(var5.toChar()) {
						'\u0001' -> {
							var2 = SafeParcelReader . readInt (var5, parcel)
						}
						'\u0002' -> {
							var3 = SafeParcelReader . createParcelable (parcel, var5, StringIntMap.CREATOR) as StringIntMap?
						}
						else -> {
							SafeParcelReader . skipUnknownField (var5, parcel)
						}
					}
				}
				SafeParcelReader . ensureAtEnd (var4, parcel)
				StringIntMapWrapper(var2, var3)
			}
			// Kind 14 reads its list of StringIntEntry values as a typed list, so each element is
			// built by StringIntEntry.CREATOR.
			14 -> {
				var var2 = 0
				var var3:ArrayList<StringIntEntry>? = null
				val var4 = SafeParcelReader . validateObjectHeader (parcel)
				while(parcel!!.dataPosition () < var4) {
					val var5 = parcel.readInt();
					when(var5.toChar()) {
						'\u0001' -> {
							var2 = SafeParcelReader . readInt (var5, parcel)
						}
						'\u0002' -> {
							var3 = SafeParcelReader . createTypedList (parcel, var5, StringIntEntry.CREATOR)
						}
						else -> {
							SafeParcelReader . skipUnknownField (var5, parcel)
						}
					}
				}
				SafeParcelReader . ensureAtEnd (var4, parcel)
				StringIntMap(var2, var3)
			}
			// Kind 15 reads int, string, int at ids 1 to 3 and passes them in that same order.
			15 -> {
				var var2 = 0
				var var3:String? = null
				var var4 = 0
				val var5 = SafeParcelReader . validateObjectHeader (parcel)
				while(parcel!!.dataPosition () < var5) {
					val var6 = parcel.readInt();
					when(var6.toChar()) {
						'\u0001' -> {
							var2 = SafeParcelReader . readInt (var6, parcel)
						}
						'\u0002' -> {
							var3 = SafeParcelReader . createString (var6, parcel)
						}
						'\u0003' -> {
							var4 = SafeParcelReader . readInt (var6, parcel)
						}
						else -> {
							SafeParcelReader . skipUnknownField (var6, parcel)
						}
					}
				}
				SafeParcelReader . ensureAtEnd (var5, parcel)
				StringIntEntry(var2, var3, var4)
			}
			// Kind 16 reads the int from field 1 and the string from field 2, but the constructor
			// takes descriptor, string, int.
			16 -> {
				var var2:String? = null
				var var3 = 0
				var var4:FieldDescriptor? = null
				val var5 = SafeParcelReader . validateObjectHeader (parcel)
				while(parcel!!.dataPosition () < var5) {
					val var6 = parcel.readInt();
					when(var6.toChar()) {
						'\u0001' -> {
							var3 = SafeParcelReader . readInt (var6, parcel)
						}
						'\u0002' -> {
							var2 = SafeParcelReader . createString (var6, parcel)
						}
						'\u0003' -> {
							var4 = SafeParcelReader . createParcelable (parcel, var6, FieldDescriptor.CREATOR) as FieldDescriptor?
						}
						else -> {
							SafeParcelReader . skipUnknownField (var6, parcel)
						}
					}
				}
				SafeParcelReader . ensureAtEnd (var5, parcel)
				FieldEntry(var4, var2, var3)
			}
			// Kind 17 puts its list at field 2 and its string at field 3, the opposite of kind 18.
			// Swapping these ids would hand a list reader string bytes.
			17 -> {
				var var2 = 0
				var var3:String? = null
				var var4:ArrayList<FieldGroup>? = null
				val var5 = SafeParcelReader . validateObjectHeader (parcel)
				while(parcel!!.dataPosition () < var5) {
					val var6 = parcel.readInt();
					when(var6.toChar()) {
						'\u0001' -> {
							var2 = SafeParcelReader . readInt (var6, parcel)
						}
						'\u0002' -> {
							var4 = SafeParcelReader . createTypedList (parcel, var6, FieldGroup.CREATOR)
						}
						'\u0003' -> {
							var3 = SafeParcelReader . createString (var6, parcel)
						}
						else -> {
							SafeParcelReader . skipUnknownField (var6, parcel)
						}
					}
				}
				SafeParcelReader . ensureAtEnd (var5, parcel)
				FieldDictionary(var2, var3, var4)
			}
			// Kind 18 reads a FieldEntry list at field 3, each element parsed by
			// FieldEntry.CREATOR.
			18 -> {
				var var2 = 0
				var var3:String? = null
				var var4:ArrayList<FieldEntry>? = null
				val var5 = SafeParcelReader . validateObjectHeader (parcel)
				while(parcel!!.dataPosition () < var5) {
					val var6 = parcel.readInt();
					when(var6.toChar()) {
						'\u0001' -> {
							var2 = SafeParcelReader . readInt (var6, parcel)
						}
						'\u0002' -> {
							var3 = SafeParcelReader . createString (var6, parcel)
						}
						'\u0003' -> {
							var4 = SafeParcelReader . createTypedList (parcel, var6, FieldEntry.CREATOR)
						}
						else -> {
							SafeParcelReader . skipUnknownField (var6, parcel)
						}
					}
				}
				SafeParcelReader . ensureAtEnd (var5, parcel)
				FieldGroup(var2, var3, var4)
			}
			// Kind 19 keeps field 2 as a raw copied Parcel instead of parsing it, and also reads a
			// FieldDictionary at field 3.
			19 -> {
				var var2 = 0
				var var3:Parcel? = null
				var var4:FieldDictionary? = null
				val var5 = SafeParcelReader . validateObjectHeader (parcel)
				while(parcel!!.dataPosition () < var5) {
					val var6 = parcel.readInt();
					when(var6.toChar()) {
						'\u0001' -> {
							var2 = SafeParcelReader . readInt (var6, parcel)
						}
						'\u0002' -> {
							// Copies the nested parcel bytes into a separate Parcel
							val var7 = SafeParcelReader . readSize (var6, parcel)
							// The position is taken after readSize, so it marks the first byte of
							// the nested payload.
							val var8 = parcel.dataPosition()
							// A size of 0 leaves the payload null and moves nothing.
							if(var7 == 0) {
								var3 = null
							}else {
								var3 = Parcel.obtain()
								// Copies var7 bytes starting at offset var8 into a freshly
								// obtained Parcel that ParcelPayload receives.
								var3!!.appendFrom(parcel, var8, var7)
								// Moves the outer parcel past the copied bytes so the loop resumes
								// at the next header. For example, offset 100 with size 24 resumes
								// at 124.
								parcel.setDataPosition(var8 + var7)
							}
						}
						'\u0003' -> {
							var4 = SafeParcelReader . createParcelable (parcel, var6, FieldDictionary.CREATOR) as FieldDictionary?
						}
						else -> {
							SafeParcelReader . skipUnknownField (var6, parcel)
						}
					}
				}
				SafeParcelReader . ensureAtEnd (var5, parcel)
				ParcelPayload(var2, var3, var4)
			}
			20 -> {
				// Kind 20 passes the parcel to the constructor and then assigns defaults that the
				// sequential reads below overwrite. The sixteen reads must keep this exact order
				// of types.
				val var2 = ThemeSnapshot(parcel)
				var2.enabled = true
				var2.visible = true
				var2.text = ""
				var2.value = parcel!!.readDouble()
				var2.ratio = parcel.readFloat()
				var2.count = parcel.readInt()
				var2.index = parcel.readInt()
				var2.timestamp = parcel.readLong()
				var2.x = parcel.readFloat()
				var2.y = parcel.readFloat()
				var2.width = parcel.readFloat()
				var2.height = parcel.readFloat()
				// A byte is true for any nonzero value, so 0x01 and 0xFF both give true.
				var2.enabled = parcel.readByte() != 0.toByte()
				var2.alpha = parcel.readFloat()
				var2.color = parcel.readInt()
				var2.style = parcel.readInt()
				var2.visible = parcel.readByte() != 0.toByte()
				var2.rotation = parcel.readFloat()
				// A null string read from the parcel is stored as "" so text stays non-null.
				var2.text = parcel.readString() ?: ""
				var2
			}
			21 -> {
				val var2 = SahoorSettings()
				// readString()!! throws NullPointerException on a null name, and valueOf throws
				// IllegalArgumentException for a name that is not an AlarmActiveDaysEnum constant.
				var2.activeDays = AlarmActiveDaysEnum.valueOf(parcel!!.readString()!!)
				// The cast accepts null, so a missing time is kept as null.
				var2.time = parcel.readSerializable() as DateTime?
				var2.offset = parcel.readInt()
				// Title and description are read after the offset and may both be null.
				var2.title = parcel.readString()
				var2.description = parcel.readString()
				var2
			}
			22 -> {
				// Kinds 22, 24 and 25 hand the whole parcel to the constructor, which reads its
				// own fields.
				MediaEntry(parcel)
			}
			23 -> {
				// Kind 23 first builds a platform MediaDescription with its CREATOR, then converts
				// it with MediaInfo.fromMediaDescription.
				MediaInfo.fromMediaDescription(MediaDescription.CREATOR.createFromParcel(parcel))
			}
			24 -> {
				ReadAyatGroupActivity(parcel)
			}
			25 -> {
				PendingScroll(parcel)
			}
			26 -> {
				var var2 = LetterMatch()
				// Kind 26 only fills resultReceiver, built by the platform ResultReceiver creator.
				var2.resultReceiver = ResultReceiver.CREATOR.createFromParcel(parcel)
				var2
			}
			27 -> {
				// requireNonNull throws NullPointerException when the parcel holds no
				// MediaSession.Token. The second constructor argument is always null here.
				DiacriticInfo(Objects.requireNonNull<MediaSession.Token>(parcel!!.readParcelable<MediaSession.Token>(null)), null)
			}
			28 -> {
				val var2 = TajwidSpan()
				// Kind 28 reads five ints in the fixed order type, stream, control, maxValue,
				// currentValue. Moving one read shifts every later value.
				var2.type = parcel!!.readInt()
				var2.stream = parcel.readInt()
				var2.control = parcel.readInt()
				var2.maxValue = parcel.readInt()
				var2.currentValue = parcel.readInt()
				var2
			}
			else -> PlaybackInfo(parcel,)
		}

	/**
	 * Returns an array of nulls of the requested size, typed by kind. The else branch sends any
	 * kind outside 0 to 28 to PlaybackInfo, as createFromParcel does.
	 */
	override fun newArray(size: Int): Array<out Any?> = when(kind) {
		0 -> arrayOfNulls<AzaanChooserService>(size)
		1 -> arrayOfNulls<ChoiceClickListener>(size)
		2 -> arrayOfNulls<AccountResponse>(size)
		3 -> arrayOfNulls<BundleResult>(size)
		4 -> arrayOfNulls<SignInConfiguration>(size)
		5 -> arrayOfNulls<IntentHolder>(size)
		6 -> arrayOfNulls<ConnectionStatus>(size)
		7 -> arrayOfNulls<CredentialOption>(size)
		8 -> arrayOfNulls<BinderOptions>(size)
		9 -> arrayOfNulls<ViewModelDependencies>(size)
		10 -> arrayOfNulls<BinderRequest>(size)
		11 -> arrayOfNulls<ActivityResultHolder>(size)
		12 -> arrayOfNulls<SmartGoToViewModel>(size)
		13 -> arrayOfNulls<StringIntMapWrapper>(size)
		14 -> arrayOfNulls<StringIntMap>(size)
		15 -> arrayOfNulls<StringIntEntry>(size)
		16 -> arrayOfNulls<FieldEntry>(size)
		17 -> arrayOfNulls<FieldDictionary>(size)
		18 -> arrayOfNulls<FieldGroup>(size)
		19 -> arrayOfNulls<ParcelPayload>(size)
		20 -> arrayOfNulls<ThemeSnapshot>(size)
		21 -> arrayOfNulls<SahoorSettings>(size)
		22 -> arrayOfNulls<MediaEntry>(size)
		23 -> arrayOfNulls<MediaInfo>(size)
		24 -> arrayOfNulls<ReadAyatGroupActivity>(size)
		25 -> arrayOfNulls<PendingScroll>(size)
		26 -> arrayOfNulls<LetterMatch>(size)
		27 -> arrayOfNulls<DiacriticInfo>(size)
		28 -> arrayOfNulls<TajwidSpan>(size)
		else -> arrayOfNulls<PlaybackInfo>(size)
	}

}
