/*
 * Bukkit plugin that blocks chat messages and sign text containing words from a banned list kept
 * in a plain text file, one word per line. onEnable copies the bundled words.yml into the data
 * folder if it is absent, logs each listed word and registers this class for events. Every chat
 * message, sign edit and command rereads the whole file through getBannedWords, so edits made by
 * addWord or delWord, which rewrite the file through writeWordList, take effect on the next event
 * without a reload.
 */
package com.valvinix.antiswear;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Scanner;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class AntiSwearMain extends JavaPlugin implements Listener{

	private String pluginName = ChatColor.GREEN + "AntiSwear" + ChatColor.GRAY;
	
	
	@Override
	public void onEnable() {
		
	    // The existence check keeps saveResource, which is told to replace, from overwriting a
	    // word list that admins have edited.
	    File yml = new File(getDataFolder() + File.separator + "words.yml");
	    if (!yml.exists()) 
	      saveResource("words.yml", true);
	    YamlConfiguration.loadConfiguration(yml);
		ArrayList<String> words = this.getBannedWords();
	    
	    
	    for(int i=0;i<words.size();i++)
		{
			this.getLogger().info(words.get(i));
		}
		
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
	}
	
	@Override
	public void onDisable() {
		this.getLogger().info(pluginName + " has been Disabled");
	}
	  
	public void saveCustomYml(FileConfiguration ymlConfig, File ymlFile) {
	    try {
	      ymlConfig.save(ymlFile);
	    } catch (IOException e) {
	      e.printStackTrace();
	    } 
	  }
	
	/**
	 * Only senders with antiswear.admin get any effect; others fall through to return false.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
	    if (cmd.getName().equalsIgnoreCase("antiswear") && sender.hasPermission("antiswear.admin")) { 
	        
	        if (args.length > 0 && args[0].equalsIgnoreCase("list")) 
	        {
	          ArrayList<String> words = getBannedWords();
	          
	          for (int i = 0; i < words.size(); i++) {
	          	  sender.sendMessage(words.get(i));
	          }
	        }else if (args.length < 2) {
	          sender.sendMessage(ChatColor.RED + "INVALID ARGUMENTS");
	          sender.sendMessage(ChatColor.GRAY + "/antiswear {add/del/list} {word}");
	          return false;
	        }
	        if (args[0].equalsIgnoreCase("add")) {
	          // Words are lowercased before storing so they match the lowercased tokens in the
	          // event checks; for example "/antiswear add Foo" stores "foo".
	          addWord(args[1].toLowerCase(), sender);
	          return true;
	        } 
	        if (args[0].equalsIgnoreCase("del")) {
	          delWord(args[1].toLowerCase(), sender);
	          return true;
	        } 
	    }
	    return false;
	  }
	
	@EventHandler
	public void onChatMessage(AsyncPlayerChatEvent e){
		Player p = e.getPlayer();
		
		if(!(p.hasPermission("antiswear.bypass"))){
			ArrayList<String> words = this.getBannedWords();
			// Matching is by whole space-separated tokens, so "foo!" or "xfoox" does not match a
			// listed "foo", and file lines containing uppercase never match because only the
			// message side is lowercased.
			for (String word : e.getMessage().split(" ")){
				
					if (words.contains(word.toLowerCase())) {
						p.sendMessage(ChatColor.DARK_RED + "YOU USED A BAD WORD");
						// The loop keeps going after cancelling, so a message with two banned
						// words sends the warning twice.
						e.setCancelled(true);
					}
			}
			
		}
	}
	
	@EventHandler
	public void onSignPlace(SignChangeEvent e){
		Player p = e.getPlayer();
		ArrayList<String> words = this.getBannedWords();
		// Signs are checked without the bypass permission check used for chat.
		for(String str: e.getLines()){
			for (String word : str.split(" ")){
				
					if (words.contains(word.toLowerCase())) {
						p.sendMessage(ChatColor.DARK_RED + "YOU USED A BAD WORD ON A SIGN");
						e.setCancelled(true);
						// The break only leaves the word loop for the current line, so each later
						// line is still scanned and can warn again.
						break;
					}
			}
		}
	}
	
	// Reads the word list file, one banned word per line
	public ArrayList<String> getBannedWords()
	  {
	    ArrayList<String> words = null;
	    try
	    {
	      // Reads the fixed relative path, so it depends on the server running from its root
	      // directory, where plugins/AntiSwear is found.
	      Scanner sc = new Scanner(new File("plugins/AntiSwear/words.yml"));
	      words = new ArrayList<String>();
	      while (sc.hasNextLine()) {
	    	  
	        words.add(sc.nextLine());
	      }
	      sc.close();
	    }
	    catch (FileNotFoundException e)
	    {
	      
	      e.printStackTrace();
	      return null;
	    }
	    return words;
	  }
	
	public void addWord(String word, CommandSender sender)
	  {
	    ArrayList<String> words = this.getBannedWords();
	    if (words.contains(word)) {
	      sender.sendMessage(pluginName + ChatColor.GRAY + " that word is already in the list of banned words!");
	    } else {
	      words.add(word);
	      sender.sendMessage(pluginName + ChatColor.GRAY + " that word has been added to the list of banned words!");
	      this.writeWordList(words);
	    }
	  }
	  
	  public void delWord(String word, CommandSender sender) {
	    ArrayList<String> words = this.getBannedWords();
	    sender.sendMessage(word + " <----- Word");
	    if (words.contains(word)) {
	      sender.sendMessage(word + " <----- Word from Banned List");
	      // remove(Object) drops only the first matching entry, so a word listed twice stays
	      // banned after one delete.
	      words.remove(word);
	      this.writeWordList(words);
	      sender.sendMessage(pluginName + ChatColor.GRAY + " that word has been removed from the list of banned words!");
	      return;
	    }
	    sender.sendMessage(pluginName + ChatColor.GRAY + " that word is not in the list of banned words!");
	  }    
	
	  public void writeWordList(ArrayList<String> words)
	  {
	    try {
	      // FileWriter without append truncates the file, so the full list must be passed in, as
	      // addWord and delWord do after reading it.
	      PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter("plugins/AntiSwear/words.yml")));
	      for (int i = 0; i < words.size(); i++) {
	        out.write(words.get(i));
	        out.write("\n");
	      }
	      out.close();
	    } catch (IOException e) {
	      System.out.println(e);
	    }
	  }
	
}
